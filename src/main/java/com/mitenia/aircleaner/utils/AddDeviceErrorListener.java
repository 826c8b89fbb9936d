package com.mitenia.aircleaner.utils;

/**
 * Network errors for adding a device are ignored.
 */
class AddDeviceErrorListener implements com.a.a.v {
    final DeviceApiHelper helper;

    AddDeviceErrorListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
    }
}
