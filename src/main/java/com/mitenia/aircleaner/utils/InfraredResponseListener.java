package com.mitenia.aircleaner.utils;

/**
 * Passes the raw reply string to the requester's callback, if one is set.
 */
class InfraredResponseListener implements com.a.a.w {
    final InfraredRequester requester;

    InfraredResponseListener(InfraredRequester infraredrequester) {
        this.requester = infraredrequester;
    }

    @Override
    public void a(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        if(requester.listener != null)
            requester.listener.onResult(s);
    }
}
