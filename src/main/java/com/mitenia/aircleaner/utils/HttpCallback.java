/*
 * Two-way result contract: response text on success, error body on failure.
 */
package com.mitenia.aircleaner.utils;

public interface HttpCallback {
  public abstract void onSuccess(String response);

  public abstract void onFailure(String response);
}
