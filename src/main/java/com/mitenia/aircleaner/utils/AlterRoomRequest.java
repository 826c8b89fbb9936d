/*
 * Volley string request that posts action "alterRN" with the helper's userId and a device's mac,
 * name, room and room image, all captured at construction. Volley calls getParams when it builds
 * the form body at send time.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class AlterRoomRequest extends com.android.volley.toolbox.StringRequest {
    final DeviceApiHelper helper;
    final String mac;
    final String name;
    final String room;
    final String roomImage;

    AlterRoomRequest(DeviceApiHelper helper, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String mac, String name, String room, String roomImage) {
        super(method, url, listener, errorListener);
        this.helper = helper;
        this.mac = mac;
        this.name = name;
        this.room = room;
        this.roomImage = roomImage;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "alterRN");
        hashmap.put("userId", helper.userId);
        // Form keys are case-sensitive: this request sends "Mac" with a capital M, while the add
        // request sends "mac".
        hashmap.put("Mac", mac);
        hashmap.put("name", name);
        hashmap.put("room", room);
        hashmap.put("roomImage", roomImage);
        return hashmap;
    }
}
