/*
 * Handler held by EasyLinkSearchFragment as stateHandler that maps message codes to screen
 * actions. Code 5 replaces the search screen with EasyLinkConfigFragment, as parseDeviceInfo does,
 * and codes 6, 7 and 8 pass the same code to the fragment's ErrorDialog.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class SearchStateHandler extends Handler {

    final EasyLinkSearchFragment searchFragment;

    SearchStateHandler(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code is ignored.
        switch (msg.what) {
            case 5:
                searchFragment.getMainActivity().getSupportFragmentManager().popBackStack();
                EasyLinkConfigFragment easyLinkConfigFragment = new EasyLinkConfigFragment(searchFragment.activity);
                searchFragment.replaceFragment(easyLinkConfigFragment);
                break;
            case 6:
                searchFragment.showProgress(6);
                break;
            case 7:
                searchFragment.showError(7);
                break;
            case 8:
                searchFragment.showLoading(8);
                break;
        }
    }
}
