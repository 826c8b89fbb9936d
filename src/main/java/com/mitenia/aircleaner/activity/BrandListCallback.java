package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the brand response into brandJson and, when present, copies the brand names into
 * brandNames.
 */
class BrandListCallback implements StringCallback {
    final MainActivity activity;

    BrandListCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            activity.brandJson = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The substring test guards the lookup, but if parsing failed, brandJson keeps its
        // previous value or stays null.
        if (result.contains("brandname")) {
            activity.brandNames.clear();
            try {
                JSONArray brandname = activity.brandJson.getJSONArray("brandname");
                for (int i = 0; i < brandname.length(); i++) {
                    // A non-string array element makes the cast throw ClassCastException, which
                    // the JSONException handler does not catch.
                    activity.brandNames.add((String) brandname.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
