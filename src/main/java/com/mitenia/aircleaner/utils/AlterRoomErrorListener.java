package com.mitenia.aircleaner.utils;

/**
 * Network errors for renaming a room are ignored.
 */
class AlterRoomErrorListener implements com.android.volley.Response.ErrorListener {
    final DeviceApiHelper helper;

    AlterRoomErrorListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
    }
}
