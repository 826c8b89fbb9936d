/*
 * Handler attached to DelayFragment that reads each message's what value and takes no action on
 * it.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class DelayHandler extends Handler {
    final DelayFragment delayFragment;

    DelayHandler(DelayFragment f) {
        this.delayFragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }

}
