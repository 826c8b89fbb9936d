/*
 * Volley string request that posts a form with action "add" plus a Device's mac, product id, name,
 * room and room image, and the helper's userId. Volley asks getParams for the body when it sends
 * the request, so the values are read from the device and helper then, not at construction.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.dao.Device;

import java.util.HashMap;
import java.util.Map;

class AddDeviceRequest extends com.android.volley.toolbox.StringRequest {
    final DeviceApiHelper helper;
    final Device device;

    AddDeviceRequest(DeviceApiHelper helper, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Device device) {
        super(method, url, listener, errorListener);
        this.helper = helper;
        this.device = device;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "add");
        hashmap.put("mac", device.getMac());
        hashmap.put("productId", device.getProductid());
        // userId comes from the helper at send time, so a change to it before dispatch is what
        // gets posted.
        hashmap.put("userId", helper.userId);
        hashmap.put("name", device.getName());
        hashmap.put("room", device.getRoom());
        hashmap.put("roomImage", device.getRoomimage());
        String s;
        // Only the exact string "true" maps to "1"; null, "TRUE" or any other text posts "0".
        if ("true".equals(device.getIsowner())) {
            s = "1";
        } else {
            s = "0";
        }
        hashmap.put("isowner", s);
        return hashmap;
    }
}
