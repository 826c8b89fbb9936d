package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the valid action.
 */
class RobotStatusRequest extends com.a.a.a.m {
    final RobotManager manager;
    final String isValid;
    final String robotId;

    RobotStatusRequest(RobotManager robotmanager, int i, String s, com.a.a.w w, com.a.a.v v, String s1, String s2) {
        super(i, s, w, v);
        this.manager = robotmanager;
        isValid = s1;
        // The second string is stored as robotId; validateRobot passes the mac in this position.
        robotId = s2;
    }

    @Override
    protected Map n() {
        Map hashmap = new HashMap();
        hashmap.put("action", "valid");
        hashmap.put("userId", RobotManager.userId);
        hashmap.put("isValid", isValid);
        hashmap.put("robotId", robotId);
        return hashmap;
    }
}
