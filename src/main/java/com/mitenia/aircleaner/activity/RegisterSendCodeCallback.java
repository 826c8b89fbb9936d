/*
 * Shows the result of requesting a sign-up verification code. An error whose message says the user
 * exists gets "already registered", and any other error gets "failed".
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.ToastUtil;
import com.mitenia.aircleaner.utils.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSendCodeCallback implements ApiCallback {
	final RegistActivity activity;

	RegisterSendCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		ToastUtil.showToast(activity, "验证码已成功发送，请注意查收");
	}

	@Override
	public void onError(String response) {
		try {
			JSONObject jobj = new JSONObject(response);
			// The "error" field holds a JSON-encoded string, so it is parsed a second time to
			// reach "message".
			String error = jobj.getString("error");
			JSONObject errorJson = new JSONObject(error);
			String msg = errorJson.getString("message");
			if (msg.contains("user is existed")) {
				ToastUtil.showToast(activity, "该帐号已注册");
			} else {
				ToastUtil.showToast(activity, "获取验证码失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
