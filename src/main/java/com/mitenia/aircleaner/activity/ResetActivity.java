/*
 * Password-reset screen. The send-code button asks the server for a reset code for the entered
 * phone. The submit button sends the phone, code and new password with ResetPasswordCallback, once
 * all four fields are filled and the passwords agree. Both the back arrow and the system back key
 * return to LoginActivity.
 */
package com.mitenia.aircleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.ToastUtil;

public class ResetActivity extends Activity implements View.OnClickListener {
	EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	Button sendCodeButton;
	Button submitButton;
	String tag = "ResetActivity";
	/**
	 * Built in onCreate with a 60,000 ms total and a 1,000 ms interval; being package-private,
	 * like the buttons and the phone field, it can be reached by other classes in this package.
	 */
	ResetCountDownTimer countDownTimer;
	private ImageButton backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset);
		countDownTimer = new ResetCountDownTimer(this,60000,1000);
		initViews();
	}
	private void initViews(){
		titleView = (TextView) findViewById(R.id.title_bar_title);
		titleView.setText("");
		phoneEdit = (EditText) findViewById(R.id.et_reset_phone_edit);
		// These fields use the registration ids, looked up inside the activity_reset layout.
		codeEdit = (EditText) findViewById(R.id.et_register_verification_edit);
		passwordEdit = (EditText) findViewById(R.id.et_register_password_edit);
		confirmEdit = (EditText) findViewById(R.id.et_register_confirm_edit);
	 	sendCodeButton = (Button) findViewById(R.id.btn_register_sendcode_button);
		submitButton = (Button) findViewById(R.id.btn_register_button);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.title_bar_left_menu);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_menu:
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			break;
		case R.id.btn_register_sendcode_button:
			String phone = phoneEdit.getText().toString().trim();
			// Only emptiness is checked before the reset-code request is sent.
			if(!TextUtils.isEmpty(phone)){
				EasyLinkApi.getInstance(this).applyResetPassword(phone,new ResetSendCodeCallback(this));
			}else{
				ToastUtil.showToast(this,"手机号不能为空!");
			}
			break;
		case R.id.btn_register_button:
			String _phone = phoneEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String confirm = confirmEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(_phone)&&!TextUtils.isEmpty(code)&&
					!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirm)){
				// Equal passwords shorter than 6 fail both tests and land here, while passwords of
				// different lengths are unequal and reach the mismatch toast, for example "abc"
				// and "abcdefg".
				if(password.length()<6&&confirm.length()<6){
					ToastUtil.showToast(this,"密码长度不能小于6");
				}else if(password.equals(confirm)){
					// Disabled before the request so repeated taps do not send it again.
					submitButton.setClickable(false);
					EasyLinkApi.getInstance(this).resetPassword(_phone, code, password, new ResetPasswordCallback(this));
				}else{
					ToastUtil.showToast(this,"两次密码不一致!");
				}
			}else{
				ToastUtil.showToast(this,"请核对数据,不能为空!");
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Behaves like the back arrow: opens LoginActivity and closes this screen.
		startActivity(new Intent(this,LoginActivity.class));
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPageEnd(tag);
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onPageStart(tag);
		StatsAgent.onResume(this);
	}
}
