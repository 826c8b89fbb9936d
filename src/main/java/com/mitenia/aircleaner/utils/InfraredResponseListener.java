package com.mitenia.aircleaner.utils;

/**
 * Passes the raw reply string to the requester's callback, if one is set.
 */
class InfraredResponseListener implements com.android.volley.Response.Listener {
    final InfraredRequester requester;

    InfraredResponseListener(InfraredRequester infraredrequester) {
        this.requester = infraredrequester;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        if(requester.listener != null)
            requester.listener.onResult(s);
    }
}
