package com.mitenia.aircleaner.utils;

/**
 * Network errors for renaming a room are ignored.
 */
class AlterRoomErrorListener implements com.a.a.v {
    final DeviceApiHelper helper;

    AlterRoomErrorListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
    }
}
