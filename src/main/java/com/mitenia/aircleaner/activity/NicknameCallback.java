/*
 * Caches the user's nickname from the server reply in preferences; a reply of "false" stores a
 * fixed prompt text instead.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NicknameCallback implements ApiCallback {
    final MainActivity activity;

    NicknameCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        if ("false".equals(detail.trim())) {
            // This default goes under the plain key "nickname", while a real nickname goes under
            // loginId+"nickname", so neither overwrites the other.
            SharedPrefsUtil.putString(this.activity, "nickname", "请输入昵称");
        } else {
            try {
                String nickname = new JSONObject(detail).getString("nickname");
                SharedPrefsUtil.putString(this.activity, activity.loginId + "nickname", nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error) {
    }
}
