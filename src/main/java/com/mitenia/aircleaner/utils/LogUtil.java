/*
 * Debug logging gate: enabled starts false and nothing in this class sets it, so logDebug writes
 * nothing.
 */
package com.mitenia.aircleaner.utils;

import android.util.Log;

public class LogUtil {
    private static boolean enabled;
    private static String tag;

    static {
        enabled = false;
        tag = "LogUtil";
    }

    public static void logDebug(String logTag, String message) {
        if (enabled) {
            Log.d(logTag, message);
        }
    }
}
