package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared "exts" lookup for a single remote id. It always posts action=exts.
 */
class RemoteExtsRequest extends com.android.volley.toolbox.StringRequest {
    final InfraredRequester manager;
    final String remoteId;

    RemoteExtsRequest(InfraredRequester infraredRequester, int method, String url,
                      com.android.volley.Response.Listener w, com.android.volley.Response.ErrorListener v, String str) {
        super(method, url, w, v);
        this.manager = infraredRequester;
        this.remoteId = str;
    }

    @Override
    protected Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "exts");
        // The field key is remote_id. The server reads it by this name.
        hashMap.put("remote_id", this.remoteId);
        return hashMap;
    }
}
