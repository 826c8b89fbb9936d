/*
 * First link of the shared-device chain. It parses the share list, rebuilds the parallel name and
 * id lists, and requests key info for each user with that user's token, which
 * AuthorizationCallback and DeviceAuthorizeCallback continue. When the list is empty and no
 * isDelete flag is stored, it posts message 0 to mainHandler instead.
 */
package com.mitenia.aircleaner.activity;

import android.text.TextUtils;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SharedUserCallback implements ApiCallback {
    final MainActivity activity;

    SharedUserCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        String isDelete = SharedPrefsUtil.getString(activity.context, "isDelete", "");
        activity.sharedUsers = null;
        try {
            // A body that is no list leaves the shared users as they were.
            activity.sharedUsers = new JSONArray(detail);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The lists are cleared only after a successful parse, and index i of sharedFamilies pairs
        // with index i of sharedShareIds.
        activity.sharedFamilies.clear();
        activity.sharedShareIds.clear();
        // With a stored isDelete value, an empty list goes to the else branch, whose loop runs
        // zero times, so no message is sent.
        if (activity.sharedUsers.length() == 0 && TextUtils.isEmpty(isDelete)) {
            activity.mainHandler.sendEmptyMessage(0);
        } else {
            try {
                // sharedUserIndex is used as the loop index, so after the loop it holds the number of
                // shared users.
                for (activity.sharedUserIndex = 0; activity.sharedUserIndex < activity.sharedUsers.length(); activity.sharedUserIndex++) {
                    JSONObject user = (JSONObject) activity.sharedUsers.get(activity.sharedUserIndex);
                    String sharedToken = user.getString("token");
                    String sharedName = user.getString("username");
                    String sharedId = user.getString("id");
                    activity.sharedFamilies.add(sharedName);
                    activity.sharedShareIds.add(sharedId);
                    // Each user gets its own AuthorizationCallback holding that user's id and
                    // token, so the replies do not rely on sharedUserIndex.
                    EasyLinkApi.getInstance(activity.context).getKeyInfo(sharedToken, new AuthorizationCallback(this, sharedId, sharedToken));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error) {
    }
}
