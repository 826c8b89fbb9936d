/*
 * Volley POST request for the robot list whose form body asks to read robots for RobotManager's
 * static user id.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RobotListRequest extends StringRequest {
  RobotListRequest(RobotManager manager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.owner = manager;
  }

  final RobotManager owner;

  @Override
  protected Map<String, String> getParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("action", "read");
    // The static user id is read when Volley builds the body, not when the request object is
    // created.
    params.put("userId", RobotManager.userId);
    return params;
  }
}
