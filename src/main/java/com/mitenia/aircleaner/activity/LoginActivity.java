/*
 * Login screen. On creation it fills the account and password fields from shared preferences and,
 * if the stored account is already marked as not first login, goes straight to MainActivity. A
 * login tap validates the trimmed input, checks the network, saves both values, and hands the
 * request to EasyLinkApi with a LoginResultCallback that is given the account id. The register and
 * forgot-password links open their own screens and finish this one, and back must be pressed twice
 * within 1500 ms to leave.
 */
package com.mitenia.aircleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.application.Myapplication;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.NetworkUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

public class LoginActivity extends Activity implements View.OnClickListener {
	private Button loginButton;
	private EditText accountInput;
	private EditText passwordInput;
	private TextView forgetPasswordText;
	private TextView registerText;
	String TAG = "LoginActivity";
	//双击退出
	private long exitTime = 0;

	@Override
	public void onBackPressed() {
		// exitTime is 0 only before the first press, so that press just shows the warning and
		// starts the timer.
		if (exitTime <= 0) {
		    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		    exitTime = System.currentTimeMillis();
		} else {
		    long curTime = System.currentTimeMillis();
		    // Example: a press at 10000 ms followed by one at 11200 ms gives 1200 < 1500, so the
		    // screen finishes; a second press at 12000 ms instead warns again and restarts the
		    // window from 12000.
		    if ((curTime - exitTime) < 1500) {
		        finish();
		    } else {
		        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		        exitTime = curTime;
		    }
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.register://注册页面
				// The activity finishes after starting the new screen, so back from that screen
				// does not return here.
				startActivity(new Intent(getApplicationContext(), RegistActivity.class));
				finish();
				break;
			case R.id.login://登陆账号
				try{
					// Trimming makes whitespace-only input count as empty for the checks below.
					String loginId = accountInput.getText().toString().trim();
					String password = passwordInput.getText().toString().trim();
					if(TextUtils.isEmpty(loginId)){
						Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
					}else if(TextUtils.isEmpty(password)){
						Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
					}else if(password.length() < 6){
						Toast.makeText(this, "密码长度必须大于6位", Toast.LENGTH_SHORT).show();
					}else if(NetworkUtil.isNetworkAvailable(this)){
						// Both values are saved before the request is sent, whatever its outcome,
						// so initViews can prefill them next time and MainActivity can read
						// "password" to log in again.
						SharedPrefsUtil.putString(this, "login_id", loginId);
						SharedPrefsUtil.putString(this, "password", password);
						ToastUtil.showToast(this, "努力登录中...");
						// The result arrives asynchronously in LoginResultCallback, and this
						// method returns at once.
						EasyLinkApi.getInstance(this).loginUser(loginId, password, new LoginResultCallback(LoginActivity.this, loginId));
					}else{
						Toast.makeText(this, "连接服务器失败，请检查网络连接", Toast.LENGTH_SHORT).show();
					}
				}catch(Exception e){
					// Any exception is only printed, so the tap then has no visible effect.
					e.printStackTrace();
				}
				break;
			case R.id.forget_password://重置密码页面
				startActivity(new Intent(getApplicationContext(), ResetActivity.class));
				finish();
				break;
			default:
				break;
		}
	}


	private void initViews() {
		registerText = ((TextView) findViewById(R.id.register));
		registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		registerText.getPaint().setAntiAlias(true);//抗锯齿
		loginButton  = ((Button)findViewById(R.id.login));
		accountInput  = ((EditText)findViewById(R.id.account));
		//光标先放在用户名输入框
		accountInput.requestFocus();
		passwordInput  = ((EditText)findViewById(R.id.password));
		forgetPasswordText = ((TextView)findViewById(R.id.forget_password));
		// Myapplication must have fontTypeface ready before this activity sets up its views.
		registerText.setTypeface(((Myapplication) this.getApplication()).fontTypeface);
		forgetPasswordText.setTypeface(((Myapplication) this.getApplication()).fontTypeface);
		accountInput.setText(SharedPrefsUtil.getString(getApplicationContext(), "login_id", ""));
		passwordInput.setText(SharedPrefsUtil.getString(getApplicationContext(), "password", ""));
	}
	
	private void autoLogin() {
		String loginId = SharedPrefsUtil.getString(getApplicationContext(), "login_id", "");
		// The flag key is "isfirstlogin" plus the account id and defaults to "true", so an account
		// with no stored flag stays on this screen; only the exact string "false" skips it.
		String firstLoginFlag = SharedPrefsUtil.getString(getApplicationContext(), "isfirstlogin"+loginId, "true");
		if(firstLoginFlag.equals("false")){
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initViews();
		// autoLogin runs after initViews; the click listeners below are still attached even after
		// it has called finish().
		autoLogin();
		registerText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, so each visible period is counted once.
		com.stats.agent.StatsAgent.onPageStart("LoginActivity");
		com.stats.agent.StatsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatsAgent.onPageEnd("LoginActivity");
		com.stats.agent.StatsAgent.onPause(this);
	}
	
}
