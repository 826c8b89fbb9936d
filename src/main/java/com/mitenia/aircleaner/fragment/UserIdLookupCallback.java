/*
 * Finds the inviter's server id in the shared authorization list and syncs that user. The response
 * is parsed as a JSON array of objects that carry "username" and "id". The first object whose
 * username equals the accepted phone supplies the id.
 */
package com.mitenia.aircleaner.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.DeviceApiHelper;

class UserIdLookupCallback implements ApiCallback {
    final AcceptAuthCallback parent;

    UserIdLookupCallback(AcceptAuthCallback parentRef) {
        parent = parentRef;
    }

    @Override
    public void onSuccess(String response) {
        // Stays empty when no entry matches or parsing fails, and the sync still runs with the
        // empty id.
        String targetId = "";
        try {
            JSONArray users = new JSONArray(response);
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = (JSONObject) users.get(i);
                String username = user.getString("username");
                if (parent.parent.phone.equals(username)) {
                    targetId = user.getString("id");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DeviceApiHelper deviceHelper = new DeviceApiHelper(parent.parent.outer.context);
        deviceHelper.syncSharedUser(parent.parent.phone, targetId, new RefreshAfterLookupCallback(this));
    }

    @Override
    public void onError(String error) {

    }
}
