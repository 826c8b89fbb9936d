/*
 * Error handler for registration requests that discards every failure, so a failed login never
 * reaches LoginResponseListener and no robot fetch follows.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpRegistrationErrorListener implements Response.ErrorListener {
  // 引用外部类对象
  final UserRegistrationService service;

  // 构造函数
  NoOpRegistrationErrorListener(UserRegistrationService service) {
    this.service = service;
  }

  // 错误回调方法
  @Override
  public void onErrorResponse(VolleyError error) {
    // 这是一个空操作（No-Op）错误监听器，因此在这里没有任何操作
  }
}
