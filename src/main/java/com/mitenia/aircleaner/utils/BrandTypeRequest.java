package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared "brand" lookup by brand type. It always posts action=brand.
 */
class BrandTypeRequest extends com.android.volley.toolbox.StringRequest {
    final InfraredRequester manager;
    final String brandType;

    BrandTypeRequest(InfraredRequester infraredRequester, int method, String url, com.android.volley.Response.Listener w,
                     com.android.volley.Response.ErrorListener v, String str) {
        super(method, url, w, v);
        this.manager = infraredRequester;
        this.brandType = str;
    }

    @Override
    protected Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "brand");
        // The key is "brandtype", with no underscore, unlike the other requests.
        hashMap.put("brandtype", this.brandType);
        return hashMap;
    }
}
