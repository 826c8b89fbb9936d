package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    private static SharedPreferences preferences;
    private static String prefName = "config";

    public static void putString2(Context context, String paramString1, String paramString2) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, 0);
        }
        preferences.edit().putString(paramString1, paramString2).commit();
    }

    public static String getString(Context context, String paramString1, String paramString2) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, 0);
        }
        return preferences.getString(paramString1, paramString2);
    }
}
