/*
 * Calls EasyLinkSearchFragment.parseDeviceInfo for message 1 and ignores any other code. Created
 * without a Looper, it handles messages on the thread that constructs it.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final EasyLinkSearchFragment owner;

    public UpdateHandler(EasyLinkSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.parseDeviceInfo();
                break;
            default:
                break;
        }
    }
}
