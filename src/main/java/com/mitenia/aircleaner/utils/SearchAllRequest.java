package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * POST parameters for a searchAll query for the helper's user.
 */
class SearchAllRequest extends com.android.volley.toolbox.StringRequest {
    final DeviceApiHelper helper;

    SearchAllRequest(DeviceApiHelper deviceapihelper, int i, String s, com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v) {
        super(i, s, w, v);
        this.helper = deviceapihelper;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "searchAll");
        // userId is read from the helper when parameters are built, not when the request is
        // created.
        hashmap.put("userId", helper.userId);
        return hashmap;
    }
}
