/*
 * Copies the item picked on the start-period wheel into the fragment's startPeriod field and its
 * label, which the save check reads later.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class StartPeriodListener implements OnSelectListener {
    final TimedSwitchFragment fragment;

    StartPeriodListener(TimedSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String text) {
        fragment.startPeriod = text;
        fragment.startPeriodText.setText(fragment.startPeriod);
    }
}
