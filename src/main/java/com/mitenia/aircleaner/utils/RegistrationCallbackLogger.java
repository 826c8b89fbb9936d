package com.mitenia.aircleaner.utils;

import android.util.Log;

class RegistrationCallbackLogger implements HttpCallback {
  RegistrationCallbackLogger(IzwApiClient p1) {
    this.owner = p1;
  }

  final IzwApiClient owner;

  @Override
  public void onFailure(String paramString) {
    Log.d("IZWApi", "注册----用户" + paramString);
  }

  @Override
  public void onSuccess(String paramString) {
    Log.d("IZWApi", "注册----=用户" + paramString);
  }

}
