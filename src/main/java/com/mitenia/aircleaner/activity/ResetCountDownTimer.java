/*
 * Counts down on the reset-password screen's send-code button, showing the seconds left and
 * keeping it unclickable until the timer ends and it reads "重新验证".
 */
package com.mitenia.aircleaner.activity;

import android.os.CountDownTimer;

class ResetCountDownTimer extends CountDownTimer {
	final ResetActivity activity;

	public ResetCountDownTimer(ResetActivity activity,
				   long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("重新验证");
		activity.sendCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// For example, 30999 ms left shows as "30秒" because integer division drops the remainder.
		activity.sendCodeButton.setText(millisUntilFinished / 1000
				+ "秒");
	}
}
