/*
 * Second link of the shared-device chain. On success it stores the key info list on the activity,
 * replacing any earlier reply's list. It then binds devices with the first entry's id and hands
 * this object's user id and token to DeviceAuthorizeCallback.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuthorizationCallback implements ApiCallback {
    final SharedUserCallback parent;
    final String userId;
    final String token;

    AuthorizationCallback(SharedUserCallback parent, String userId, String sharedToken) {
        this.parent = parent;
        this.userId = userId;
        this.token = sharedToken;
    }

    @Override
    public void onSuccess(String detail) {
        try {
            parent.activity.keyInfo = new JSONArray(detail);
            // Only element 0 is read, so an empty array throws JSONException and no binding is
            // requested.
            EasyLinkApi.getInstance(parent.activity.context).bindAppUserDevice(((JSONObject) parent.activity.keyInfo.get(0)).getString("id"), "YOUR_APP_ID", new DeviceAuthorizeCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
