/*
 * Volley success listener that parses the reply as JSON and reads its boolean "result" field
 * without keeping the value. A reply that is not JSON, or that lacks a boolean "result", only
 * prints a stack trace.
 */
package com.mitenia.aircleaner.utils;

import org.json.JSONObject;

class AddDeviceResponseListener implements com.android.volley.Response.Listener {
    final DeviceApiHelper helper;

    AddDeviceResponseListener(DeviceApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener receives Object; the cast assumes a StringRequest delivered the reply.
        parseAddResult((String) response);
    }

    public void parseAddResult(String response) {
        try {
            new JSONObject(response).getBoolean("result");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
