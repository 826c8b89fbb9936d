/*
 * Volley error listener holding a DeviceApiHelper; its failure callback is empty, so errors pass
 * with no effect.
 */
package com.mitenia.aircleaner.utils;

class AlterRoomErrorListener implements com.android.volley.Response.ErrorListener {
    final DeviceApiHelper helper;

    AlterRoomErrorListener(DeviceApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
