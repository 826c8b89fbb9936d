package com.iflytek.speech.util;

import android.content.Context;

/**
 * Holds the context for the speech service; the activity keeps it but calls nothing on it.
 */
public class SpeechServiceProxy {
    /**
     * Only stored; no method of this class reads it.
     */
    final Context context;

    public SpeechServiceProxy(Context context) {
        this.context = context;
    }
}
