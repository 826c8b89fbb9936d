/*
 * Shows a short toast from any thread: directly when the current thread is named "main", otherwise
 * by posting a ToastRunnable to the activity's UI thread.
 */
package com.mitenia.aircleaner.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Activity activity, String message) {
        if ("main".equals(Thread.currentThread().getName())) {
            // "main"表示主线程名称
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();// 弹出toast
        } else {
            activity.runOnUiThread(new ToastRunnable(activity, message));
        }
    }
}
