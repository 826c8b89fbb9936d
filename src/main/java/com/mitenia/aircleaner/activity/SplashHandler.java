/*
 * Runs the splash screen's steps on the handler's thread, chosen by message code. Code 1 shows the
 * update dialog built from the activity's updateMessage, with cancel, negative and positive
 * listeners, and code 2 leaves for the login screen. Other codes are ignored.
 */
package com.mitenia.aircleaner.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplushActivity activity;
    SplashHandler(SplushActivity activity){
        this.activity = activity;
    }
   @Override
   public void handleMessage (Message msg){
        switch (msg.what) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("");

                builder.setMessage(activity.updateMessage);

                // Cancel and negative both lead to login; only the positive button can start a
                // download.
                builder.setOnCancelListener(new SplashCancelListener(this));
                builder.setNegativeButton("", new SplashNegativeListener(this));
                builder.setPositiveButton("", new SplashPositiveListener(this));

                builder.show();
                break;

            case 2:
                activity.goToLogin();
                break;
        }
    }
}
