/*
 * A Volley string request whose form parameters are action=exts plus remote_id set to the given
 * id. The caller supplies the URL, method and listeners.
 */
package com.mitenia.aircleaner.utils;

import java.util.HashMap;
import java.util.Map;

class RemoteExtsRequest extends com.android.volley.toolbox.StringRequest {
    final InfraredRequester manager;
    final String remoteId;

    RemoteExtsRequest(InfraredRequester manager, int method, String url,
                      com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String remoteId) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.remoteId = remoteId;
    }

    /**
     * Volley sends this map as form fields only for POST or PUT requests.
     */
    @Override
    protected Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("action", "exts");
        hashMap.put("remote_id", this.remoteId);
        return hashMap;
    }
}
