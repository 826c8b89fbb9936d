package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

/**
 * Keeps the fragment's startPeriod and its label in step with the period picker.
 */
class StartTimeSelectListener implements OnSelectListener {
    final TimedSwitchFragment fragment;

    StartTimeSelectListener(TimedSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        fragment.startPeriod = text;
        fragment.startPeriodText.setText(fragment.startPeriod);
    }
}
