/*
 * Receives recognizer callbacks when no dialog is shown; apart from onResult, every callback
 * (speech begin and end, volume, events, errors) is empty.
 */
package com.iflytek.speech.util;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Listener of recognition without the dialog: every result goes to the activity.
 */
class RecognizerListenerImpl implements com.iflytek.cloud.RecognizerListener {
    final ListenActivity activity;

    RecognizerListenerImpl(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // isLast is ignored, so handleResult runs for each partial result as well as the last one.
        activity.handleResult(result);
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onVolumeChanged(int volume) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onError(SpeechError error) {
    }

    @Override
    public void onBeginOfSpeech() {
    }
}
