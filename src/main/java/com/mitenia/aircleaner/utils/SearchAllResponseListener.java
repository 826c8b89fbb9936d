package com.mitenia.aircleaner.utils;

import org.json.JSONObject;

/**
 * Parses the searchAll reply. The result flag is read but not used.
 */
class SearchAllResponseListener implements com.android.volley.Response.Listener {
    final DeviceApiHelper helper;

    SearchAllResponseListener(DeviceApiHelper deviceapihelper) {
        this.helper = deviceapihelper;
    }

    @Override
    public void onResponse(Object obj) {
        parseSearchResult((String) obj);
    }

    public void parseSearchResult(String s) {
        try {
            // A malformed reply or a missing "result" key is swallowed silently.
            new JSONObject(s).getBoolean("result");
        } catch (Exception jsonexception) {
        }
    }
}
