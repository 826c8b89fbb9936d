/*
 * Stores the period picked on a wheel as the owner fragment's end period and shows that value in
 * the end-period text view.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class EndPeriodListener implements OnSelectListener {
    final TimedSwitchFragment owner;

    EndPeriodListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String selectedValue) {
        owner.endPeriod = selectedValue;
        owner.endPeriodText.setText(owner.endPeriod);
    }
}
