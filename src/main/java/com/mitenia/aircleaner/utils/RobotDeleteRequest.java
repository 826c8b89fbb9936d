package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the delete action, keyed by the static userId and the saved robotId.
 */
class RobotDeleteRequest extends com.a.a.a.m {
    final RobotManager manager;

    RobotDeleteRequest(RobotManager robotmanager, int i, String s, com.a.a.w w, com.a.a.v v) {
        super(i, s, w, v);
        this.manager = robotmanager;
    }

    @Override
    protected Map n() {
        Map hashmap = new HashMap();
        hashmap.put("action", "delete");
        hashmap.put("userId", RobotManager.userId);
        String s =  SharedPrefsUtil.getString(manager.context, "robotId", "1");
        hashmap.put("robotId", s);
        return hashmap;
    }
}
