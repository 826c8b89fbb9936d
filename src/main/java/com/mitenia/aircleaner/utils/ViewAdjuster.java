package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.mitenia.aircleaner.activity.MainActivity;

/**
 * Screen-scaling hooks of the provisioning screen; the layouts need no scaling, so both do
 * nothing.
 */
public class ViewAdjuster {

    /**
     * Callers may invoke these in any order or repeatedly; nothing changes.
     */
    public static void init(MainActivity activity) {
    }

    public static void refresh(Context context) {
    }
}
