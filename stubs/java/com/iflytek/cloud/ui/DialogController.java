// Stand-in for the iFlytek recognizer dialog's controller: keeps the dialog listener and the volume view, and runs a
// recognition (the SpeechRecognizer stand-in) with the bundled DialogRecognizerListener while the dialog shows.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class DialogController {
    RecognizerDialogListener listener;
    int state;
    boolean showsErrors;
    VolumeView volumeView;

    private final SpeechRecognizer recognizer;

    public DialogController(Context context, InitListener initListener) {
        volumeView = new VolumeView(context);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    /** The dialog is shown: listening starts, results go through DialogRecognizerListener to the dialog listener. */
    public void start() {
        recognizer.startListening(new DialogRecognizerListener(this));
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** The recognition round ends. */
    void finishRecognition() {
        recognizer.cancel();
    }

    void onEndOfSpeech() {
    }

    static void showError(DialogController controller, SpeechError error) {
    }

    static class VolumeView extends View {
        int level;

        VolumeView(Context context) {
            super(context);
        }

        void setLevel(int level) {
            this.level = level;
        }
    }
}
