/*
 * Volley POST request to the registration server whose form body carries an account and an action.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegistrationRequest extends StringRequest {
  // 成员变量
  final UserRegistrationService service;
  final String account;
  final String action;

  // 构造函数
  RegistrationRequest(UserRegistrationService service, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String account, String action) {
    super(method, url, listener, errorListener);
    this.service = service;
    this.account = account;
    this.action = action;
  }

  // 重写getParams()方法，用于设置请求参数
  @Override
  protected Map<String, String> getParams() {
    // Volley reads these params to build the POST body, so a login sends the phone number as
    // account and "login" as action.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("account", account);
    params.put("action", action);
    return params;
  }
}
