package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared "brand" lookup by brand type. It always posts action=brand.
 */
class BrandTypeRequest extends com.a.a.a.m {
    final InfraredRequester manager;
    final String brandType;

    BrandTypeRequest(InfraredRequester infraredRequester, int method, String url, com.a.a.w w,
                     com.a.a.v v, String str) {
        super(method, url, w, v);
        this.manager = infraredRequester;
        this.brandType = str;
    }

    @Override
    protected Map n() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "brand");
        // The key is "brandtype", with no underscore, unlike the other requests.
        hashMap.put("brandtype", this.brandType);
        return hashMap;
    }
}
