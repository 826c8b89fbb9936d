package com.mitenia.aircleaner.utils;

/**
 * Reports any failure as the fixed string "findallbranderror". Error details are not passed on.
 */
class FindAllBrandErrorListener implements com.a.a.v {
    final InfraredRequester manager;

    FindAllBrandErrorListener(InfraredRequester infraredRequester) {
        this.manager = infraredRequester;
    }

    @Override
    public void a(com.a.a.ab error) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult("findallbranderror");
        }
    }
}
