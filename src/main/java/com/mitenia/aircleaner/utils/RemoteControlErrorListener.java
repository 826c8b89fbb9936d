package com.mitenia.aircleaner.utils;

/**
 * Reports any failure as the fixed string "getdataerror". Error details are not passed on.
 */
class RemoteControlErrorListener implements com.a.a.v {
    final InfraredRequester manager;

    RemoteControlErrorListener(InfraredRequester infraredRequester) {
        this.manager = infraredRequester;
    }

    @Override
    public void a(com.a.a.ab error) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult("getdataerror");
        }
    }
}
