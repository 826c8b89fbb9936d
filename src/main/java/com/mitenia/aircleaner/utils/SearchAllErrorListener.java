/*
 * Volley error listener holding a DeviceApiHelper; failures of the request it is attached to are
 * ignored.
 */
package com.mitenia.aircleaner.utils;

class SearchAllErrorListener implements com.android.volley.Response.ErrorListener {
    final DeviceApiHelper helper;

    SearchAllErrorListener(DeviceApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
