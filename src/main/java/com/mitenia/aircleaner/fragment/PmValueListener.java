/*
 * Stores the picked PM value in pmValue for saving and shows it unchanged, with no unit suffix, in
 * pmValueView.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class PmValueListener implements OnSelectListener {
    final IvactionFragment owner;

    PmValueListener(IvactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.pmValue = text;
        owner.pmValueView.setText(owner.pmValue);
    }
}
