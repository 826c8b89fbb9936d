/*
 * Copies the humidity operator picked on the wheel into IvactionFragment.humOperator, which
 * iv_right saves, and shows it in humOperatorView.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class HumOperatorListener implements OnSelectListener {
    final IvactionFragment owner;

    HumOperatorListener(IvactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.humOperator = text;
        owner.humOperatorView.setText(owner.humOperator);
    }
}
