/*
 * Hooks ListenActivity to the dialog; the isLast flag is never consulted here.
 */
package com.iflytek.speech.util;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Dialog listener: every result goes to the activity.
 */
class RecognizerDialogListenerImpl implements com.iflytek.cloud.ui.RecognizerDialogListener {
    final ListenActivity activity;

    RecognizerDialogListenerImpl(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // Partial results are passed on too, so handleResult can run several times in one
        // recognition round.
        activity.handleResult(result);
    }

    @Override
    public void onError(SpeechError error) {
    }
}
