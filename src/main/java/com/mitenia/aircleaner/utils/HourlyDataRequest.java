/*
 * Volley string request whose POST form carries a read action, the stored robot user id, a data
 * type and a MAC address.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HourlyDataRequest extends StringRequest {
  final RobotManager owner;

  HourlyDataRequest(RobotManager manager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String type, String mac) {
    super(method, url, listener, errorListener);
    this.owner = manager;
    this.type = type;
    this.mac = mac;
  }

  final String type;
  final String mac;

  /**
   * Volley calls this when it builds the body, so userId is read at that moment from the
   * "robotuserid" preference that LoginResponseListener writes after a good login, and is empty
   * before then.
   */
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
