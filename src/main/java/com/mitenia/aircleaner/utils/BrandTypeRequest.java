/*
 * A Volley string request whose form parameters are action=brand plus brandtype set to the given
 * type. The caller supplies the URL, method and listeners.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class BrandTypeRequest extends com.android.volley.toolbox.StringRequest {
    final InfraredRequester manager;
    final String brandType;

    BrandTypeRequest(InfraredRequester manager, int method, String url, com.android.volley.Response.Listener listener,
                     com.android.volley.Response.ErrorListener errorListener, String brandType) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.brandType = brandType;
    }

    /**
     * Volley reads this map only for POST or PUT requests, sending it as form fields. For GET it
     * is ignored.
     */
    @Override
    protected Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "brand");
        hashMap.put("brandtype", this.brandType);
        return hashMap;
    }
}
