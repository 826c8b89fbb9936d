/*
 * Volley success listener that parses the reply as JSON and reads its boolean "result" field,
 * discarding it. Any parse error is swallowed without output.
 */
package com.mitenia.aircleaner.utils;

import org.json.JSONObject;

class SearchAllResponseListener implements com.android.volley.Response.Listener {
    final DeviceApiHelper helper;

    SearchAllResponseListener(DeviceApiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Object response) {
        parseSearchResult((String) response);
    }

    public void parseSearchResult(String response) {
        try {
            new JSONObject(response).getBoolean("result");
        } catch (Exception jsonexception) {
        }
    }
}
