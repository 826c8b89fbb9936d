/*
 * A Handler whose handleMessage ignores every message, because its switch has only a default
 * branch that returns.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {
    final TimeSettingFragment fragment;

    PickerHandler(TimeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
        }
    }
}
