/*
 * Volley string request posting action "elect" with a mac and the user id stored under the
 * "robotuserid" preference. RobotManager sends it to its result servlet, and
 * JackCountResponseListener parses the reply.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class ElectRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String mac;

    ElectRequest(RobotManager manager, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String mac) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.mac = mac;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "elect");
        // Reads the preference at send time rather than RobotManager.userId; an unset preference
        // posts an empty string.
        hashmap.put("userId", SharedPrefsUtil.getString(manager.context, "robotuserid", ""));
        hashmap.put("Mac", mac);
        return hashmap;
    }
}
