package com.mitenia.aircleaner.utils;

import android.util.Log;

public class LogUtil {
    private static boolean flag;
    private static String tag;

    static {
        flag = false;
        tag = "LogUtil";
    }

    public static void logDebug(String logTag, String message) {
        if (flag) {
            Log.d(logTag, message);
        }
    }
}
