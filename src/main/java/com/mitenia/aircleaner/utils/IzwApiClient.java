/*
 * Singleton client for the registration server that posts form bodies through HttpRequestThread.
 * getInstance overwrites the shared static context on every call, so the latest caller's context
 * is the one used for the network check.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class IzwApiClient {
  private static Context context;
  private static IzwApiClient instance;
  private final String tag = "IZWApi";

  private IzwApiClient() {
  }

  public static IzwApiClient getInstance(Context context) {
    if (instance == null) {
      instance = new IzwApiClient();
    }
    IzwApiClient.context = context;
    return instance;
  }

  private void startRequest(String url, String method, String body,
                            HttpCallback callback) {
    // With no active network the request is dropped and the callback never runs.
    if (NetworkUtil.isNetworkAvailable(context)) {
      new HttpRequestThread(this, url, method, body, callback)
          .start();
    }
  }

  /**
   * 注册用户
   *
   * @param phoneNumber
   *            电话号码
   * @param context
   *            上下文
   */
  public void registerAccount(String phoneNumber, Context context) {
    if (!TextUtils.isEmpty(phoneNumber)) {// 手机号不为空
      // The body is plain form text: action=register, then account set to the given number.
      String body = "action=register&account=" + phoneNumber;
      Log.d("IZWApi", "注册用户");
      startRequest("http://register.example:8080/server/servlet/RegisterUser", "POST", body,
          new RegistrationCallbackLogger(this));
    }
  }
}
