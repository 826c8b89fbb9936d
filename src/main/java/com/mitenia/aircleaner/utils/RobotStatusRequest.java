package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the valid action.
 */
class RobotStatusRequest extends com.android.volley.toolbox.StringRequest {
    final RobotManager manager;
    final String isValid;
    final String robotId;

    RobotStatusRequest(RobotManager robotmanager, int i, String s, com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v, String s1, String s2) {
        super(i, s, w, v);
        this.manager = robotmanager;
        isValid = s1;
        // The second string is stored as robotId; validateRobot passes the mac in this position.
        robotId = s2;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "valid");
        hashmap.put("userId", RobotManager.userId);
        hashmap.put("isValid", isValid);
        hashmap.put("robotId", robotId);
        return hashmap;
    }
}
