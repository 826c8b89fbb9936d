package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UserReadRequest extends StringRequest {
  UserReadRequest(RobotManager p1, int p2, String p3, Response.Listener<String> p4, Response.ErrorListener p5) {
    super(p2, p3, p4, p5);
    this.owner = p1;
  }

  final RobotManager owner;

  @Override
  protected Map<String, String> getParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("action", "read");
    params.put("userId", RobotManager.userId);
    return params;
  }
}
