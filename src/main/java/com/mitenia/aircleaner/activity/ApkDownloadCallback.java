/*
 * Drives the splash screen's update download: it shows the percent done in the activity's progress
 * text, goes to the login screen on failure, and on success hands the downloaded file to the
 * system package installer. SplushActivity.onActivityResult then moves on to login when the
 * installer returns.
 */
package com.mitenia.aircleaner.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    final SplushActivity activity;
    ApkDownloadCallback(SplushActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Integer percent: for example, 2,500,000 of 10,000,000 bytes gives 25.
        activity.progressText.setText(((current * 100)/ total)+"");
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, ""+msg, Toast.LENGTH_SHORT).show();
        activity.goToLogin();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File apk = responseInfo.result;
        // the installer may read it, no other app may write it
        apk.setReadable(true, false);
        intent.setDataAndType(Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        // install
        activity.startActivityForResult(intent, 0);
    }
}
