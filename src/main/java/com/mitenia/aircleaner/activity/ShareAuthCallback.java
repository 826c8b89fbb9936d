/*
 * Reads the share authorization reply. For each listed user it stores that user's token in
 * preferences and saves a Family row for the current login marked not owner (isowner "0"). A JSON
 * error in any entry stops the loop but keeps earlier entries' tokens and rows.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareAuthCallback implements ApiCallback {
    final MainActivity activity;

    ShareAuthCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        LogUtil.logDebug(activity.TAG, "授权信息-------share--->" + detail);
        try {
            JSONArray array = new JSONArray(detail);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                String name = obj.getString("username");
                String id = obj.getString("id");
                String token = obj.getString("token");
                // The key is loginId_ + username + "shareToken", so login u1 and user a give
                // "u1_ashareToken". A repeated username overwrites the earlier token.
                SharedPrefsUtil.putString(activity.context, activity.loginId + "_" + name + "shareToken", token);
                Family family = new Family();
                family.setPhone(name);
                family.setUserid(this.activity.loginId);
                // Rows differ from OwnerAuthCallback's only in isowner "0" versus "1", which
                // separates shared entries from owner entries.
                family.setIsowner("0");
                family.setName(name);
                family.setShare_id(id);
                family.setType("true");
                try {
                    this.activity.dbUtils.save(family);
                } catch (com.lidroid.xutils.exception.DbException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
