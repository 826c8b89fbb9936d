package com.mitenia.aircleaner.utils;

public interface HttpCallback {
  public abstract void onSuccess(String paramString);

  public abstract void onFailure(String paramString);
}
