/*
 * Reports whether an active network exists, and returns true for a null context without checking.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
        }
        return true;
    }
}
