/*
 * Volley error listener holding a DeviceApiHelper whose failure callback has an empty body, so
 * request errors pass without any visible effect.
 */
package com.mitenia.aircleaner.utils;

class AddDeviceErrorListener implements com.android.volley.Response.ErrorListener {
    final DeviceApiHelper helper;

    AddDeviceErrorListener(DeviceApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
