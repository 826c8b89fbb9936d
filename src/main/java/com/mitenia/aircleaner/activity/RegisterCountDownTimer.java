/*
 * Drives the register screen's send-code button during a countdown. The button shows the whole
 * seconds left and is not clickable until the timer finishes, when it reads "重新验证" again.
 */
package com.mitenia.aircleaner.activity;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
	final RegistActivity activity;

	public RegisterCountDownTimer(RegistActivity activity,
				      long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.sendCodeButton.setText("重新验证");
		this.activity.sendCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.sendCodeButton.setClickable(false);
		// Integer division drops the fraction, so 59500 ms left shows as "59秒".
		this.activity.sendCodeButton.setText(millisUntilFinished / 1000
				+ "秒");
	}
}
