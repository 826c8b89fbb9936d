package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the elect action, which returns the per-month counts.
 */
class ElectRequest extends com.a.a.a.m {
    final RobotManager manager;
    final String mac;

    ElectRequest(RobotManager robotmanager, int i, String s, com.a.a.w w, com.a.a.v v, String s1) {
        super(i, s, w, v);
        this.manager = robotmanager;
        mac = s1;
    }

    @Override
    protected Map n() {
        Map hashmap = new HashMap();
        hashmap.put("action", "elect");
        // Reads robotuserid fresh from prefs instead of using RobotManager.userId.
        String s = SharedPrefsUtil.getString(manager.context, "robotuserid", "");
        hashmap.put("userId", s);
        hashmap.put("Mac", mac);
        return hashmap;
    }
}
