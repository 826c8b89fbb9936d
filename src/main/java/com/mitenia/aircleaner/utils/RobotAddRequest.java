package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the add action. The robot config is sent as one JSON string.
 */
class RobotAddRequest extends com.a.a.a.m {
    final RobotManager manager;
    final String json;

    RobotAddRequest(RobotManager robotmanager, int i, String s, com.a.a.w w, com.a.a.v v, String s1) {
        super(i, s, w, v);
        this.manager = robotmanager;
        json = s1;
    }

    @Override
    protected Map n() {
        Map hashmap = new HashMap();
        hashmap.put("action", "add");
        hashmap.put("json", json);
        return hashmap;
    }
}
