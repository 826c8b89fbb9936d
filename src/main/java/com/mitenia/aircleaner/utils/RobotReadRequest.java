package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RobotReadRequest extends StringRequest {
  final RobotManager owner;

  RobotReadRequest(RobotManager p1, int p2, String p3, Response.Listener<String> p4, Response.ErrorListener p5, String p6, String p7) {
    super(p2, p3, p4, p5);
    this.owner = p1;
    this.type = p6;
    this.mac = p7;
  }

  final String type;
  final String mac;

  @Override
  protected Map<String, String> getParams() {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("action", "read");
    map.put("userId", SharedPrefsUtil.getString(owner.context, "robotuserid", ""));
    map.put("type", type);
    map.put("Mac", mac);
    return map;
  }
}
