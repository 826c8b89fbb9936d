package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnWheelSelectedListener;

/**
 * Stores the chosen end hour on the fragment and shows it in its label.
 */
class EndHourListener implements OnWheelSelectedListener {
    final TimedSwitchFragment owner;

    EndHourListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String selectedValue) {
        owner.endHour = selectedValue;
        owner.endHourText.setText(owner.endHour);
    }
}
