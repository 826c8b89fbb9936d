// Stand-in for the iFlytek SDK's RecognizerListener: results, speech begin/end, volume, events and errors.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onEndOfSpeech();

    void onVolumeChanged(int volume);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);

    void onBeginOfSpeech();
}
