// Stand-in for the iFlytek SDK's SpeechRecognizer: no speech engine here. What the microphone hears is given to
// hear(text) (by a test or a run's input) and delivered, as the cloud's dictation result would be (IAT JSON), to the
// listener of the recognition in progress; parameters are kept.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static b_2 listening;
    private static int sentence;
    final Map<String, String> params = new HashMap<String, String>();

    public static g a(Context context, a_2 initListener) {
        return new g();
    }

    /** Sets a parameter; the key "params" with null clears them all. */
    public void a(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
    }

    /** Starts listening: the next words heard go to this listener. */
    public int a(b_2 listener) {
        listening = listener;
        return 0;
    }

    /** Cancels the recognition in progress. */
    public void d() {
        listening = null;
    }

    public void e() {
        d();
    }

    /** The microphone hears the text: false when no recognition is listening. */
    public static boolean hear(String text) {
        b_2 listener = listening;
        if (listener == null) return false;
        String json = "{\"sn\":" + (++sentence) + ",\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(text) + "}]}]}";
        listener.a(new RecognizerResult(json), true);
        return true;
    }
}
