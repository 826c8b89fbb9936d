/*
 * Back button on the search screen: shows the tab bar that initSearchView hid, then pops the
 * fragment back stack to return to the previous screen.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final EasyLinkSearchFragment searchFragment;

    RetryClickListener(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v) {
        searchFragment.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
        searchFragment.getMainActivity().getSupportFragmentManager().popBackStack();
    }
}
