package com.mitenia.aircleaner.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Activity paramActivity, String paramString) {
        if ("main".equals(Thread.currentThread().getName())) {
            // "main"表示主线程名称
            Toast.makeText(paramActivity, paramString, 0).show();// 弹出toast
        } else {
            paramActivity.runOnUiThread(new ToastRunnable(paramActivity, paramString));
        }
    }
}
