/*
 * Volley error listener that shows a toast saying the robot update failed and asking the user to
 * check the network; context must be a MainActivity.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class RobotAlterErrorListener implements com.android.volley.Response.ErrorListener {
    final RobotManager manager;

    RobotAlterErrorListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil.showToast((MainActivity)manager.context, "机器管家修改失败，请检查网络");

    }
}
