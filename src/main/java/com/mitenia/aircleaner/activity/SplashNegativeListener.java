/*
 * Declining the update in the splash dialog skips the download and goes straight to the login
 * screen.
 */
package com.mitenia.aircleaner.activity;

import android.content.DialogInterface;

class SplashNegativeListener implements DialogInterface.OnClickListener {
    final SplashHandler handler;
    SplashNegativeListener(SplashHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.goToLogin();
    }
}
