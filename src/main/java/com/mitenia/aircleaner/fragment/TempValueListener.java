/*
 * Stores the picked temperature as a bare number in tempValue for saving, showing it with a "°C"
 * suffix only.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class TempValueListener implements OnSelectListener {
    final IvactionFragment owner;

    TempValueListener(IvactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.tempValue = text;
        owner.tempValueView.setText(owner.tempValue + "°C");
    }
}
