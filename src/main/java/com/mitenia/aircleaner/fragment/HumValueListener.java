/*
 * Stores the picked humidity as a bare number in humValue for saving, showing it with a "%" suffix
 * only.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class HumValueListener implements OnSelectListener {
    final IvactionFragment owner;
    HumValueListener(IvactionFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onSelect(String text) {
        owner.humValue = text;
        owner.humValueView.setText(owner.humValue + "%");
    }
}
