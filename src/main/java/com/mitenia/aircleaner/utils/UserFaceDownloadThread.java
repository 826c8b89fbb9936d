/*
 * Background thread that asks MainActivity to download the user's face image, reaching the
 * activity through the login listener's service context.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class UserFaceDownloadThread extends Thread {
  final LoginResponseListener listener;

  UserFaceDownloadThread(LoginResponseListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void run() {
    // 调用MainActivity中的方法来下载用户头像
    ((MainActivity) listener.service.context).downloadUserFace();
  }
}
