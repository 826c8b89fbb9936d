/*
 * When the update dialog is dismissed without pressing a button, for example with the back key,
 * the splash screen moves on to login.
 */
package com.mitenia.aircleaner.activity;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {
    final SplashHandler handler;
    SplashCancelListener(SplashHandler handler){
        this.handler =handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.activity.goToLogin();
    }
}
