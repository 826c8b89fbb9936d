/*
 * Handler that EasyLinkSearchFragment keeps as listUpdateHandler; for each message it checks the
 * data bundle for an "action" entry and takes no further step.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ListUpdateHandler extends Handler {
    final EasyLinkSearchFragment searchFragment;

    ListUpdateHandler(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data.containsKey("action") && data.getString("action") == "updateListView") {

        }
    }
}
