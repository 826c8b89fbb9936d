/*
 * Handles messages for the registration screen. Message 0 opens the login screen and closes this
 * activity, and any other value is ignored.
 */
package com.mitenia.aircleaner.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
	final RegistActivity activity;
	RegisterHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
