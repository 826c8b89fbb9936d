package com.iflytek.speech.util;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.e_2;

/**
 * Dialog listener: every result goes to the activity.
 */
class RecognizerDialogListenerImpl implements com.iflytek.cloud.f.b_2 {
    final ListenActivity activity;

    RecognizerDialogListenerImpl(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecognizerResult result, boolean isLast) {
        ListenActivity.access$700(activity, result);
    }

    @Override
    public void a(e_2 error) {
    }
}
