/*
 * Copies the temperature operator picked on the wheel into IvactionFragment.tempOperator, which
 * iv_right saves, and shows it in tempOperatorView.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class TempOperatorListener implements OnSelectListener {
    final IvactionFragment owner;

    TempOperatorListener(IvactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.tempOperator = text;
        owner.tempOperatorView.setText(owner.tempOperator);
    }
}
