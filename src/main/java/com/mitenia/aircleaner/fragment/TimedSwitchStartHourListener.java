/*
 * Stores the hour picked on a wheel as the owner fragment's start hour and shows that value in the
 * start-hour text view.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class TimedSwitchStartHourListener implements OnSelectListener {
    final TimedSwitchFragment owner;

    TimedSwitchStartHourListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String selectedValue) {
        owner.startHour = selectedValue;
        owner.startHourText.setText(owner.startHour);
    }
}
