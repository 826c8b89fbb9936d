package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the alter action. It targets the robotId saved when the robot was added.
 */
class RobotAlterRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String json;

    RobotAlterRequest(RobotManager robotmanager, int i, String s, com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v, String s1) {
        super(i, s, w, v);
        this.manager = robotmanager;
        json = s1;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "alter");
        hashmap.put("json", json);
        // "1" is used when no robot has been added on this device yet.
        String s = SharedPrefsUtil.getString(manager.context, "robotId", "1");
        hashmap.put("robotId", s);
        return hashmap;
    }
}
