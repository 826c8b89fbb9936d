package com.mitenia.aircleaner.utils;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class ListJoiner {
    public static String join(List<String> paramList) {
        if (paramList == null) {
            return null;
        }
        Log.d("see", "" + paramList.size());
        StringBuilder localStringBuilder = new StringBuilder();
        Iterator<String> localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            String str = localIterator.next();
            if (!"9".equals(str)) {
                localStringBuilder.append(str).append(",");
            }
        }
        if (localStringBuilder.length() > 0) {
            return localStringBuilder.substring(0, localStringBuilder.length() - 1);
        }
        return "";
    }
}
