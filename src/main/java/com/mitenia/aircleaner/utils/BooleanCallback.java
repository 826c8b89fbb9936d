/*
 * Callback contract that hands one yes-or-no outcome back to its caller.
 */
package com.mitenia.aircleaner.utils;

public interface BooleanCallback {
    public void onResult(boolean result);
}
