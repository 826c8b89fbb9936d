// Stand-in for the iFlytek SDK's SpeechUtility: registers the app id (nothing to register here).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static void createUtility(Context context, String params) {
    }
}
