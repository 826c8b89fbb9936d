/*
 * Handler for LightFragment: a message with what 1 passes its obj, cast to String, to
 * onTimeChanged, and every other what value is ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

class LightHandler extends Handler {
    final LightFragment lightFragment;

    LightHandler(LightFragment f) {
        this.lightFragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String time = (String) msg.obj;
                lightFragment.onTimeChanged(time);
                break;

            default:
                break;
        }

    }

}
