package com.mitenia.aircleaner.utils;

/**
 * Network errors for searchAll are ignored.
 */
class SearchAllErrorListener implements com.a.a.v {
    final DeviceApiHelper helper;

    SearchAllErrorListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
    }
}
