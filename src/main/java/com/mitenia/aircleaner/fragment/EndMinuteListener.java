package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnWheelSelectedListener;

/**
 * Stores the chosen end minute on the fragment and shows it in the end-minute label.
 */
class EndMinuteListener implements OnWheelSelectedListener {
    final TimedSwitchFragment owner;

    EndMinuteListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String selectedValue) {
        owner.endMinute = selectedValue;
        owner.endMinuteText.setText(owner.endMinute);
    }
}
