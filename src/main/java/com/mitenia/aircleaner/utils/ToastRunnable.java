/*
 * Runnable that shows a short toast for an activity; ToastUtil posts it so the toast is created on
 * the UI thread.
 */
package com.mitenia.aircleaner.utils;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
  ToastRunnable(Activity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  final String message;
  final Activity activity;

  @Override
  public void run() {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }
}
