/*
 * Static string store backed by the private "config" preferences file.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    private static SharedPreferences preferences;
    private static String prefName = "config";

    public static void putString(Context context, String key, String value) {
        // The preferences object is cached from the first context seen; later contexts only reach
        // this null check.
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // Commit writes synchronously before returning.
        preferences.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }
}
