/*
 * Volley string request that posts action "add" with caller-supplied JSON text;
 * RobotManager.addRobot sends it to the robot config servlet.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RobotAddRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String json;

    RobotAddRequest(RobotManager manager, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String json) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.json = json;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "add");
        // The JSON is sent as the value of a single form field named "json", not as the request
        // body.
        hashmap.put("json", json);
        return hashmap;
    }
}
