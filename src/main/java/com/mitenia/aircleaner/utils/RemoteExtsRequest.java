package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Infrared "exts" lookup for a single remote id. It always posts action=exts.
 */
class RemoteExtsRequest extends com.a.a.a.m {
    final InfraredRequester manager;
    final String remoteId;

    RemoteExtsRequest(InfraredRequester infraredRequester, int method, String url,
                      com.a.a.w w, com.a.a.v v, String str) {
        super(method, url, w, v);
        this.manager = infraredRequester;
        this.remoteId = str;
    }

    @Override
    protected Map n() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "exts");
        // The field key is remote_id. The server reads it by this name.
        hashMap.put("remote_id", this.remoteId);
        return hashMap;
    }
}
