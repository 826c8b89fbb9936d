package com.mitenia.aircleaner.utils;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
  ToastRunnable(Activity p1, String p2) {
    this.activity = p1;
    this.message = p2;
  }

  final String message;
  final Activity activity;

  @Override
  public void run() {
    Toast.makeText(activity, message, 0).show();
  }
}
