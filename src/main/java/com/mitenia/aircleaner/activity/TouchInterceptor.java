/*
 * A single method that receives a MotionEvent and returns a boolean result.
 */
package com.mitenia.aircleaner.activity;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean interceptTouch(MotionEvent ev);
}
