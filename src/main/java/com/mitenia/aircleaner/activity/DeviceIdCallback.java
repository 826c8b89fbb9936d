/*
 * Handles the key info reply by storing the first entry's id as the activity's keyId and caching
 * it in preferences. Only then does it call startSubscribing, since SubscribeThread reads keyId.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdCallback implements ApiCallback {
    final MainActivity activity;
    final String key;

    DeviceIdCallback(MainActivity mainActivity, String key) {
        activity = mainActivity;
        this.key = key;
    }

    @Override
    public void onSuccess(String detail) {
        try {
            // Takes the id of the first element; an empty array throws and the subscribing is
            // not started.
            activity.keyId = ((JSONObject) new JSONArray(detail).get(0)).getString("id");
            // The key is loginId followed directly by key with no separator, so login u1 with key
            // k gives "u1k".
            SharedPrefsUtil.putString(activity.context, activity.loginId + key, activity.keyId);
            activity.startSubscribing();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
