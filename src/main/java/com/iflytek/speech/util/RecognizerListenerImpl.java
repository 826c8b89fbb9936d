package com.iflytek.speech.util;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.e_2;

/**
 * Listener of recognition without the dialog: every result goes to the activity.
 */
class RecognizerListenerImpl implements com.iflytek.cloud.b_2 {
    final ListenActivity activity;

    RecognizerListenerImpl(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecognizerResult result, boolean isLast) {
        ListenActivity.access$700(activity, result);
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int volume) {
    }

    @Override
    public void a(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void a(e_2 error) {
    }

    @Override
    public void a() {
    }
}
