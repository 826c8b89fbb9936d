// Stand-in for the iFlytek SDK's SpeechRecognizer: no speech engine here. What the microphone hears is given to
// hear(text) (by a test or a run's input) and delivered, as the cloud's dictation result would be (IAT JSON), to the
// listener of the recognition in progress; parameters are kept.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static RecognizerListener listening;
    private static int sentence;
    final Map<String, String> params = new HashMap<String, String>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        return new SpeechRecognizer();
    }

    /** Sets a parameter; the key "params" with null clears them all. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
    }

    /** Starts listening: the next words heard go to this listener. */
    public int startListening(RecognizerListener listener) {
        // This always returns 0, the success code. The iFlytek SDK returns an error code when
        // listening cannot start.
        listening = listener;
        return 0;
    }

    /** Cancels the recognition in progress. */
    public void cancel() {
        listening = null;
    }

    public void destroy() {
        cancel();
    }

    /** The microphone hears the text: false when no recognition is listening. */
    public static boolean hear(String text) {
        RecognizerListener listener = listening;
        if (listener == null) return false;
        String json = "{\"sn\":" + (++sentence) + ",\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(text) + "}]}]}";
        listener.onResult(new RecognizerResult(json), true);
        return true;
    }
}
