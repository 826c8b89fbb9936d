package com.mitenia.aircleaner.fragment;

import android.view.View;

/**
 * Title back button of IvdoFragment and CleanerFragment: the same as the hardware Back (MainActivity.onBackPressed
 * pops the screen and shows the tab bar again where the screen hid it).
 */
class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }

}
