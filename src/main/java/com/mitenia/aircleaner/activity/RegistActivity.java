/*
 * Registration screen with two requests, both sent through the EasyLinkApi singleton with
 * callbacks built from this activity. The send-code button validates the phone and passwords,
 * starts a countdown and asks the server to register the user and send a verification code. The
 * register button re-checks the fields plus the code and submits them for validation through
 * RegisterCallback. The back arrow returns to LoginActivity, while the system back key posts
 * message 0 to RegisterHandler.
 */
package com.mitenia.aircleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.PhoneNumberValidator;
import com.mitenia.aircleaner.utils.ToastUtil;

public class RegistActivity extends Activity implements View.OnClickListener {
	/**
	 * Receives message 0 from onBackPressed.
	 */
	Handler handler = new RegisterHandler(this);
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	Button sendCodeButton;
	private Button registButton;
	private RegisterCountDownTimer countDownTimer;
	private String tag = "RegistActivity";
	private ImageView backButton;
	private TextView titleView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Built once with a 60,000 ms total and a 1,000 ms interval; sendCode starts it on each
		// request that passes validation.
		countDownTimer = new RegisterCountDownTimer(this,60000,1000);
		backButton = (ImageView) findViewById(R.id.title_bar_left_menu);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		titleView.setText(R.string.title_regist);
		backButton.setOnClickListener(this);
		registButton = (Button) findViewById(R.id.btn_register_button);
		phoneEdit = (EditText) findViewById(R.id.et_register_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.et_register_password_edit);
		confirmEdit = (EditText) findViewById(R.id.et_register_confirm_edit);
		sendCodeButton = (Button) findViewById(R.id.btn_register_sendcode_button);
		registButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.et_register_verification_edit);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_bar_left_menu:
				startActivity(new Intent(this,LoginActivity.class));
				finish();
				break;
			case R.id.btn_register_sendcode_button:
				sendCode();
				break;
			case R.id.btn_register_button:
				// Checks run in order and stop at the first failure: phone, password,
				// confirmation, match, then code; no phone format or length check is made on this
				// path, unlike sendCode.
				String phone = phoneEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				String confirm = confirmEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				if(TextUtils.isEmpty(phone)){
					Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(password)){
					Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(confirm)){
					Toast.makeText(this,"重复密码不能为空",Toast.LENGTH_SHORT).show();
					return;
				}
				if(!password.equals(confirm)){
					Toast.makeText(this,"两次密码不一致,请重新输入",Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(code)){
					Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
					return;
				}
				EasyLinkApi.getInstance(this).validateUser(phone,password,code,new RegisterCallback(this,phone));
				break;
		}

	}
	/**
	 * Before asking for a code, requires a non-empty phone that passes PhoneNumberValidator,
	 * non-empty and equal passwords, and both at least 6 characters; for example, "abc12" (5
	 * characters) is rejected with the length toast.
	 */
	private void sendCode(){
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String confirm = confirmEdit.getText().toString().trim();

		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		if(!PhoneNumberValidator.isValidPhone(phone)){
			Toast.makeText(this,"手机号不正确",Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(password)){
			Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(confirm)){
			Toast.makeText(this,"确认密码不能为空",Toast.LENGTH_SHORT).show();
			return;
		}
		if(!password.equals(confirm)){
			Toast.makeText(this,"两次密码不一致,请重新输入",Toast.LENGTH_SHORT).show();
			return;
		}
		if(password.length()>=6&&confirm.length()>=6){
			if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password)&&password.equals(confirm)){
				// The countdown starts before the request is sent, so it runs even if the request
				// later fails.
				countDownTimer.start();
				EasyLinkApi.getInstance(this).registerUser(phone,password,new RegisterSendCodeCallback(this));
			}else {
				ToastUtil.showToast(this,"");
			}
		}else{
			Toast.makeText(this,"密码,确认密码长度需大于等于6",Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key itself does not finish this screen; message 0 goes
		// to the handler instead.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume to record time spent on this page under the "RegistActivity" tag.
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
