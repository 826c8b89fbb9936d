/*
 * Stores the hour picked on a wheel as the owner fragment's end hour and shows that value in the
 * end-hour text view.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class EndHourListener implements OnSelectListener {
    final TimedSwitchFragment owner;

    EndHourListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String selectedValue) {
        owner.endHour = selectedValue;
        owner.endHourText.setText(owner.endHour);
    }
}
