/*
 * Stores the minute picked on a wheel as the owner fragment's end minute and shows that value in
 * the end-minute text view.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class EndMinuteListener implements OnSelectListener {
    final TimedSwitchFragment owner;

    EndMinuteListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String selectedValue) {
        owner.endMinute = selectedValue;
        owner.endMinuteText.setText(owner.endMinute);
    }
}
