package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST parameters for the alterRN action.
 */
class AlterRoomRequest extends com.android.volley.toolbox.StringRequest {
    final DeviceApiHelper helper;
    final String mac;
    final String name;
    final String room;
    final String roomImage;

    AlterRoomRequest(DeviceApiHelper deviceapihelper, int i, String s, com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v, String s1, String s2, String s3, String s4) {
        super(i, s, w, v);
        this.helper = deviceapihelper;
        mac = s1;
        name = s2;
        room = s3;
        roomImage = s4;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "alterRN");
        hashmap.put("userId", helper.userId);
        // The key is "Mac" with a capital M here, unlike the lowercase "mac" in AddDeviceRequest.
        hashmap.put("Mac", mac);
        hashmap.put("name", name);
        hashmap.put("room", room);
        hashmap.put("roomImage", roomImage);
        return hashmap;
    }
}
