// Stand-in for the iFlytek SDK's SpeechRecognizer: no recognition engine here; parameters and starts are accepted, nothing is heard.
package com.iflytek.cloud;

import android.content.Context;

public class g {
    public static g a(Context context, a_2 initListener) {
        return new g();
    }

    public void a(String key, String value) {
    }

    public int a(b_2 listener) {
        return 0;
    }

    public void d() {
    }

    public void e() {
    }
}
