// Stand-in for the iFlytek recognizer dialog's controller: keeps the dialog listener and the volume view, and runs a
// recognition (the SpeechRecognizer stand-in) with the bundled listener e while the dialog shows.
package com.iflytek.cloud.f;

import android.content.Context;
import android.view.View;

import com.iflytek.cloud.e_2;

public class c_2 {
    b_2 h;
    int k;
    boolean b;
    VolumeView e_3;

    private final com.iflytek.cloud.g recognizer;

    public c_2(Context context, com.iflytek.cloud.a_2 initListener) {
        e_3 = new VolumeView(context);
        recognizer = com.iflytek.cloud.g.a(context, initListener);
    }

    /** The dialog is shown: listening starts, results go through e to the dialog listener. */
    public void start() {
        recognizer.a(new e(this));
    }

    public void a(b_2 listener) {
        h = listener;
    }

    /** The recognition round ends. */
    void e() {
        recognizer.d();
    }

    void h() {
    }

    static void access$800(c_2 controller, e_2 error) {
    }

    static class VolumeView extends View {
        int level;

        VolumeView(Context context) {
            super(context);
        }

        void a(int level) {
            this.level = level;
        }
    }
}
