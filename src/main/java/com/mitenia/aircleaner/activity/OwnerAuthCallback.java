/*
 * Saves one Family row per user in the owner authorization reply, marked as owner (isowner "1")
 * and tied to the current loginId. Rows are added without checking for existing ones, so each call
 * appends whatever the reply lists.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnerAuthCallback implements ApiCallback {
    final MainActivity activity;

    OwnerAuthCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        LogUtil.logDebug(activity.TAG, "授权信息-------owner--->" + detail);
        try {
            JSONArray array = new JSONArray(detail);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                // The username fills both the name and the phone field.
                String name = obj.getString("username");
                Family family = new Family();
                family.setShare_id(obj.getString("id"));
                family.setType("true");
                family.setIsowner("1");
                family.setName(name);
                family.setPhone(name);
                family.setUserid(this.activity.loginId);
                // A failed save is logged and the loop moves on to the next user. A JSON error in
                // any entry ends the loop but keeps rows saved before it.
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
