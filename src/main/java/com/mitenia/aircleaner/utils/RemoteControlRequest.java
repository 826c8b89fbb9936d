/*
 * A Volley string request whose form parameters are action=remote plus brand_name set to the given
 * brand. The caller supplies the URL, method and listeners.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RemoteControlRequest extends com.android.volley.toolbox.StringRequest {
    final InfraredRequester manager;
    final String brandName;

    RemoteControlRequest(InfraredRequester manager, int method, String url,
                         com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String brandName) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.brandName = brandName;
    }

    /**
     * Volley sends this map as form fields only for POST or PUT requests.
     */
    @Override
    protected Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "remote");
        hashMap.put("brand_name", this.brandName);
        return hashMap;
    }
}
