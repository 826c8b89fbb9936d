/*
 * Last step of accepting an authorization. Once the shared user has been synced, it reloads family
 * info through the main activity, reached through the callback chain. Errors are ignored.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ResultCallback;

class RefreshAfterLookupCallback implements ResultCallback {
    final UserIdLookupCallback parent;

    RefreshAfterLookupCallback(UserIdLookupCallback parentRef) {
        parent = parentRef;
    }

    @Override
    public void onResult(String response) {
        parent.parent.parent.outer.getMainActivity().loadFamilyInfo();
    }

    @Override
    public void onError(String error) {

    }
}
