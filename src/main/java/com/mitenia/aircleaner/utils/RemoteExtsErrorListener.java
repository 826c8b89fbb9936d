/*
 * On any Volley error, reports the fixed string "getdataerror" to the InfraredRequester's
 * listener, so the listener must tell it apart from real data.
 */
package com.mitenia.aircleaner.utils;

class RemoteExtsErrorListener implements com.android.volley.Response.ErrorListener {
    final InfraredRequester manager;

    RemoteExtsErrorListener(InfraredRequester manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult("getdataerror");
        }
    }
}
