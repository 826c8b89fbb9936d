package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the add action. The robot config is sent as one JSON string.
 */
class RobotAddRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String json;

    RobotAddRequest(RobotManager robotmanager, int i, String s, com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v, String s1) {
        super(i, s, w, v);
        this.manager = robotmanager;
        json = s1;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "add");
        hashmap.put("json", json);
        return hashmap;
    }
}
