/*
 * HttpCallback for account registration that only logs the server reply under the IZWApi tag, for
 * success and failure alike, on the request's worker thread.
 */
package com.mitenia.aircleaner.utils;

import android.util.Log;

class RegistrationCallbackLogger implements HttpCallback {
  RegistrationCallbackLogger(IzwApiClient owner) {
    this.owner = owner;
  }

  final IzwApiClient owner;

  @Override
  public void onFailure(String response) {
    Log.d("IZWApi", "注册----用户" + response);
  }

  @Override
  public void onSuccess(String response) {
    Log.d("IZWApi", "注册----=用户" + response);
  }

}
