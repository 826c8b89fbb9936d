/*
 * Stores the minute picked on a wheel as the owner fragment's start minute and shows that value in
 * the start-minute text view.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class TimedSwitchStartMinuteListener implements OnSelectListener {
    final TimedSwitchFragment owner;

    TimedSwitchStartMinuteListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String selectedValue) {
        owner.startMinute = selectedValue;
        owner.startMinuteText.setText(owner.startMinute);
    }
}
