package com.mitenia.aircleaner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lidroid.xutils.b.c_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;

import java.io.File;

class ApkDownloadCallback extends d_2 {
    final SplushActivity activity;
    ApkDownloadCallback(SplushActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        activity.progressText.setText(((current * 100)/ total)+"");
        super.a(total, current, isUploading);
    }

    @Override
    public void a(c_2 error, String msg) {
        Toast.makeText(activity, ""+msg, Toast.LENGTH_SHORT).show();
        activity.goToLogin();
    }

    @Override
    public void a(h responseInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "AirCleaner.apk")),
                "application/vnd.android.package-archive");
        // install
        activity.startActivityForResult(intent, 0);
    }
}
