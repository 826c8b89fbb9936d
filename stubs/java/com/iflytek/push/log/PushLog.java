// Stand-in for the iFlytek push SDK's log: logging is off.
package com.iflytek.push.log;

import android.content.Context;

public class PushLog {
    public static void log(Context context, String message) {
    }

    public static void setEnabled(boolean enabled) {
    }
}
