/*
 * Volley string request posting action "valid" with the static userId, the validity flag and an id
 * value, read when Volley builds the body.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RobotStatusRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String isValid;
    final String robotId;

    RobotStatusRequest(RobotManager manager, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String isValid, String robotId) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.isValid = isValid;
        this.robotId = robotId;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "valid");
        hashmap.put("userId", RobotManager.userId);
        hashmap.put("isValid", isValid);
        // Holds whatever the caller passes; RobotManager.validateRobot supplies the device mac.
        hashmap.put("robotId", robotId);
        return hashmap;
    }
}
