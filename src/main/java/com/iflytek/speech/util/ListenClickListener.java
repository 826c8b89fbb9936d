package com.iflytek.speech.util;

import android.view.View;

/**
 * A tap on the result area starts a new recognition round.
 */
class ListenClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ListenClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts recognition on every tap, with no check of the current state.
        activity.startRecognition();
    }
}
