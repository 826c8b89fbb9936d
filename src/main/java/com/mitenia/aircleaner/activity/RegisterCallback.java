/*
 * On a successful sign-up, shows a toast, saves the returned "token", registers the username
 * through IzwApiClient, and sends message 0 to the activity's handler. On failure it only shows a
 * retry toast.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.utils.IzwApiClient;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;
import com.mitenia.aircleaner.utils.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ApiCallback {
	final RegistActivity activity;
	final String username;

	RegisterCallback(RegistActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void onSuccess(String response) {
		ToastUtil.showToast(this.activity, "注册成功");
		try {
			// If the response has no "token", the exception is only printed and registration still
			// continues.
			JSONObject jobj = new JSONObject(response);
			String token = jobj.getString("token");
			SharedPrefsUtil.putString(this.activity, "token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		IzwApiClient.getInstance(this.activity)
				.registerAccount(username, this.activity);
		// Message 0 is sent only after registerAccount has been called, so the next screen opens
		// afterwards.
		this.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String error) {
		ToastUtil.showToast(activity, "注册失败,请重试");
	}
}
