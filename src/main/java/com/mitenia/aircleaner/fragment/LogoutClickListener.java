/*
 * Logout button of the exit dialog. It resets the left icon, sets "isfirstlogin" plus the login id
 * to "true" and deletes every GridRobot row. It then starts LoginActivity and finishes the main
 * activity before closing the dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Intent;
import android.view.View;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class LogoutClickListener implements View.OnClickListener {
    final SettingFragment outer;

    LogoutClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(View v) {
        outer.leftIcon.setBackgroundResource(R.mipmap.exit_normal);
        SharedPrefsUtil.putString(outer.context, "isfirstlogin" + outer.loginId, "true");
        try {
            // A database failure is only printed and does not stop the logout.
            outer.getMainActivity().dbUtils.deleteAll(GridRobot.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(outer.context, LoginActivity.class);
        outer.startActivity(intent);
        ((MainActivity) outer.context).finish();
        outer.exitDialog.dismiss();
    }
}
