/*
 * Back button on the config screen: pushes a new EasyLinkSearchFragment built with the config
 * fragment's context, so searching starts again instead of popping back.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {

    final EasyLinkConfigFragment fragment;

    ShowSearchClickListener(EasyLinkConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EasyLinkSearchFragment easyLinkSearchFragment = new EasyLinkSearchFragment(fragment.context);
        fragment.pushFragment(easyLinkSearchFragment);
    }
}
