/*
 * Joins a list of strings with commas and skips every entry equal to "9".
 */
package com.mitenia.aircleaner.utils;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class ListJoiner {
    public static String join(List<String> values) {
        if (values == null) {
            // Null in gives null out, while an empty list or a list of only "9" gives an empty
            // string.
            return null;
        }
        Log.d("see", "" + values.size());
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = values.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (!"9".equals(value)) {
                builder.append(value).append(",");
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma, so ["1","9","3"] builds "1,3," and returns "1,3".
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }
}
