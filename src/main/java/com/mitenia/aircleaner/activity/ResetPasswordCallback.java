/*
 * Handles the password-reset reply. Success goes to the login screen and closes this one, while
 * any error is shown as a wrong code.
 */
package com.mitenia.aircleaner.activity;

import android.content.Intent;

import com.mitenia.aircleaner.utils.ToastUtil;
import com.mitenia.aircleaner.utils.ApiCallback;

class ResetPasswordCallback implements ApiCallback {
	final ResetActivity activity;

	ResetPasswordCallback(ResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		ToastUtil.showToast(activity, "重置密码成功");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

	@Override
	public void onError(String error) {
		ToastUtil.showToast(activity, "验证码输入错误");
        // Makes the submit button clickable again so the user can retry after the failure.
        activity.submitButton.setClickable(true);
    }

}
