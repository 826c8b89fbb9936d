/*
 * Volley string request posting action "delete" with the static RobotManager.userId and the stored
 * robot id, both read when Volley builds the body.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RobotDeleteRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;

    RobotDeleteRequest(RobotManager manager, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = manager;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "delete");
        // Static value, refreshed from the "robotuserid" preference each time
        // RobotManager.getInstance is called.
        hashmap.put("userId", RobotManager.userId);
        // Falls back to "1" when no robot id has been stored.
        hashmap.put("robotId", SharedPrefsUtil.getString(manager.context, "robotId", "1"));
        return hashmap;
    }
}
