/*
 * Handles the outcome of a login request for one account. On success it clears the first-login
 * flag, stores the returned token and replaces the login screen with MainActivity. On error it
 * logs the error and shows a login-failed toast.
 */
package com.mitenia.aircleaner.activity;

import android.content.Intent;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements ApiCallback {
    final LoginActivity activity;
    final String account;
    LoginResultCallback(LoginActivity activity,String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(String result) {
        // Written before parsing, so the flag is cleared even if the reply holds no token; for
        // account "u1" the keys are "isfirstloginu1" here and "u1loginToken" below.
        SharedPrefsUtil.putString(activity, "isfirstlogin"+account, "false");
        try {
            JSONObject jobject = new JSONObject(result);
            String token= jobject.getString("token");
            SharedPrefsUtil.putString(activity, account+"loginToken", token);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(String error) {
        LogUtil.logDebug(activity.TAG, error+"");
        ToastUtil.showToast(activity, "登陆失败，请检查用户名和密码");
    }
}
