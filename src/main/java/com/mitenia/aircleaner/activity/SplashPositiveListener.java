/*
 * Accepting the update starts the APK download when the activity holds an update URL; otherwise it
 * shows a toast and goes to login.
 */
package com.mitenia.aircleaner.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.utils.ToastUtil;

class SplashPositiveListener implements DialogInterface.OnClickListener {
    final SplashHandler handler;
    SplashPositiveListener(SplashHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TextUtils.isEmpty(handler.activity.updateUrl)) {
            ToastUtil.showToast(handler.activity, "");
            handler.activity.goToLogin();
        }else{
            // Makes the progress views visible; ApkDownloadCallback then writes the percent into
            // the text.
            handler.activity.progressText.setVisibility(View.VISIBLE);
            handler.activity.progressBar.setVisibility(View.VISIBLE);
            handler.activity.downloadApk(handler.activity.updateUrl);
        }
    }
}
