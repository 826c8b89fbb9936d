/*
 * Volley success listener that hands the raw reply text to the owning InfraredRequester's
 * StringCallback, unparsed.
 */
package com.mitenia.aircleaner.utils;

class InfraredResponseListener implements com.android.volley.Response.Listener {
    final InfraredRequester requester;

    InfraredResponseListener(InfraredRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(Object response) {
        handleResult((String) response);
    }

    public void handleResult(String response) {
        // With no callback registered, the reply is dropped.
        if(requester.listener != null)
            requester.listener.onResult(response);
    }
}
