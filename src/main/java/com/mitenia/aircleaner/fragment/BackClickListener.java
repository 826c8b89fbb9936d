package com.mitenia.aircleaner.fragment;

import android.view.View;

/**
 * Back button for IvdoFragment. It pops through MainActivity.getSupportFragmentManager().popBackStack().
 */
class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().getSupportFragmentManager().popBackStack();
    }

}
