/*
 * Volley string request posting action "alter" with caller JSON and the robot id kept in
 * preferences; RobotManager.alterRobot sends it.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RobotAlterRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String json;

    RobotAlterRequest(RobotManager manager, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String json) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.json = json;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "alter");
        hashmap.put("json", json);
        // Read at send time; before any successful add stores an id, this posts "1".
        hashmap.put("robotId", SharedPrefsUtil.getString(manager.context, "robotId", "1"));
        return hashmap;
    }
}
