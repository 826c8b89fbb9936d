/*
 * Copies the PM operator picked on the wheel into IvactionFragment.pmOperator, which iv_right
 * saves, and shows it in pmOperatorView.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class PmOperatorListener implements OnSelectListener {
    final IvactionFragment owner;

    PmOperatorListener(IvactionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.pmOperator = text;
        owner.pmOperatorView.setText(owner.pmOperator);
    }
}
