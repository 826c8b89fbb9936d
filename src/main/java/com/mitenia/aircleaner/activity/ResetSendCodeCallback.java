/*
 * When a reset code has been sent, locks the phone field, enables focus on the send button and
 * starts the countdown. A failure is logged and asks the user to check the number.
 */
package com.mitenia.aircleaner.activity;

import android.widget.Toast;

import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.ToastUtil;
import com.mitenia.aircleaner.utils.ApiCallback;

class ResetSendCodeCallback implements ApiCallback {
	final ResetActivity activity;

	ResetSendCodeCallback(ResetActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Toast.makeText(activity, "验证码已经成功发送,请注意查收", Toast.LENGTH_SHORT).show();
        activity.sendCodeButton.setFocusable(true);
        activity.sendCodeButton.setFocusableInTouchMode(true);
        // The phone field stops taking focus, so the number cannot be edited while the code is
        // pending.
        activity.phoneEdit.setFocusableInTouchMode(false);
        activity.phoneEdit.setFocusable(false);
        // The countdown keeps the send button unclickable while it ticks.
        activity.countDownTimer.start();
	}

	@Override
	public void onError(String error) {
		LogUtil.logDebug(activity.tag, "获取验证码failed" + error);
        ToastUtil.showToast(activity, "获取验证码失败,请确认手机号");
    }
}
