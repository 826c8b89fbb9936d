package com.mitenia.aircleaner.activity;

import android.support.v4.app.Fragment;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.fragment.SettingFragment;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the parallel username and id lists from the server's user list, so index i in ownerFamilies pairs
 * with index i in ownerShareIds.
 */
class UserListCallback implements ApiCallback {
    final MainActivity activity;

    UserListCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        try {
            activity.ownerUsers = new JSONArray(detail);
            // Cleared before refilling so repeated responses do not duplicate entries.
            activity.ownerFamilies.clear();
            activity.ownerShareIds.clear();
            for (int i = 0; i < activity.ownerUsers.length(); i++) {
                JSONObject user = (JSONObject) activity.ownerUsers.get(i);
                activity.ownerFamilies.add(user.getString("username"));
                activity.ownerShareIds.add(user.getString("id"));
            }
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            // Only a visible SettingFragment is refreshed; other fragments read the lists later.
            if (fragment instanceof SettingFragment) {
                ((SettingFragment) fragment).refreshFamily();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The share list is asked for after the owner list has arrived: an empty share list rebuilds
        // the Family rows from both lists (FamilySyncHandler).
        EasyLinkApi.getInstance(activity.context).queryAuthorization("share", new SharedUserCallback(activity));
    }

    @Override
    public void onError(String error) {
    }
}
