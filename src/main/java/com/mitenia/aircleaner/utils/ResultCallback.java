/*
 * Callback interface with one method for a successful text result and one for an error message.
 */
package com.mitenia.aircleaner.utils;

public interface ResultCallback {
    public void onResult(String json);
    public void onError(String error);
}
