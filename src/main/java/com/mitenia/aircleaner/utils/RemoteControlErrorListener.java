package com.mitenia.aircleaner.utils;

/**
 * Reports any failure as the fixed string "getdataerror". Error details are not passed on.
 */
class RemoteControlErrorListener implements com.android.volley.Response.ErrorListener {
    final InfraredRequester manager;

    RemoteControlErrorListener(InfraredRequester manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult("getdataerror");
        }
    }
}
