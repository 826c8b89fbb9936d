// Stand-in for the iFlytek push SDK's service starter: there is no push service to start.
package com.iflytek.push.core;

import android.content.Context;

public class PushStarter {
    public static void start(Context context) {
    }

    public static void start(Context context, String host, String bustype) {
    }
}
