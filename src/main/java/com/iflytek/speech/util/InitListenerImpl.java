package com.iflytek.speech.util;

/**
 * Init listener of the recognizer and its dialog; the result code needs no handling.
 */
class InitListenerImpl implements com.iflytek.cloud.InitListener {
    /**
     * Stored here, but onInit never reads it.
     */
    final ListenActivity activity;

    InitListenerImpl(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
    }
}
