package com.mitenia.aircleaner.fragment;

import android.view.View;

/**
 * Back button for IvdoFragment. It pops through MainActivity.f().c().
 */
class BackClickListener implements View.OnClickListener {
    final IvdoFragment fragment;

    BackClickListener(IvdoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().f().c();
    }

}
