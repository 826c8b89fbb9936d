/*
 * Handles the share list fetched after a user accepts an authorization: it finds entries whose
 * username equals the phone held up the parent chain and copies each one's id into the given
 * Family row, saving it to the local database. Errors from the request are ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;

import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareQueryCallback implements ApiCallback {
    final AcceptAuthCallback parent;
    final Family family;

    ShareQueryCallback(AcceptAuthCallback acceptAuthCallback, Family family) {
        this.parent = acceptAuthCallback;
        this.family = family;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(parent.parent.outer.logTag, "用户接收授权成功 查询授权的信息" + response);
        try {
            JSONArray shares = new JSONArray(response);
            for (int i = 0; i < shares.length(); i++) {
                JSONObject share = (JSONObject) shares.get(i);
                // Every match updates the row, so with several matches the last non-empty id
                // stays; a parse error ends the loop but keeps earlier updates.
                if (parent.parent.phone.equals(share.getString("username"))) {
                    String shareId = share.getString("id");
                    LogUtil.logDebug(parent.parent.outer.logTag, "sharedid ----------->" + shareId);
                    if (!TextUtils.isEmpty(shareId)) {
                        family.setShare_id(shareId);
                        try {
                            parent.parent.outer.getMainActivity().dbUtils.update(family, new String[0]);
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }
                    }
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
