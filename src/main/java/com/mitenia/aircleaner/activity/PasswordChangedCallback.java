/*
 * Treats any error reply as a changed password. It shows a toast asking the user to log in again,
 * flags the next login as first and clears stored GridRobot rows. It then replaces this screen
 * with the login screen.
 */
package com.mitenia.aircleaner.activity;

import android.content.Intent;

import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class PasswordChangedCallback implements ApiCallback {
    final MainActivity activity;

    PasswordChangedCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(activity, "密码已更改，请重新登陆");
        SharedPrefsUtil.putString(activity.context, "isfirstlogin" + activity.loginId, "true");
        try {
            // Deletes every GridRobot row, not only the current user's.
            activity.dbUtils.deleteAll(GridRobot.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
