/*
 * Passes messages to DeviceDetailFragment. Only what 1 is handled, and its obj must be a String;
 * other codes are dropped.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final DeviceDetailFragment owner;

    DetailHandler(DeviceDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                owner.onMessageReceived((String) msg.obj);
                break;
            }
        }
    }
}
