/*
 * Volley string request posting action "searchAll" with the helper's userId, read when Volley
 * builds the form body. No other parameters are sent.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class SearchAllRequest extends com.android.volley.toolbox.StringRequest {
    final DeviceApiHelper helper;

    SearchAllRequest(DeviceApiHelper helper, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.helper = helper;
    }

    @Override
    protected Map getParams() {
        Map hashmap = new HashMap();
        hashmap.put("action", "searchAll");
        hashmap.put("userId", helper.userId);
        return hashmap;
    }
}
