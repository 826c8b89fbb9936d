package com.mitenia.aircleaner.utils;

import org.json.JSONObject;

/**
 * Handles the add-device reply. The result flag is read but not acted on.
 */
class AddDeviceResponseListener implements com.android.volley.Response.Listener {
    final DeviceApiHelper helper;

    AddDeviceResponseListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void onResponse(Object obj) {
        parseAddResult((String) obj);
    }

    public void parseAddResult(String s) {
        try {
            // A parse failure only prints a stack trace.
            new JSONObject(s).getBoolean("result");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
