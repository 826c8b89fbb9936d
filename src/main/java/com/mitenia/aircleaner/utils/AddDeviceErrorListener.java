package com.mitenia.aircleaner.utils;

/**
 * Network errors for adding a device are ignored.
 */
class AddDeviceErrorListener implements com.android.volley.Response.ErrorListener {
    final DeviceApiHelper helper;

    AddDeviceErrorListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
    }
}
