/*
 * Volley error listener for robot deletion that shows a toast saying deleting the robot failed;
 * manager.context must be a MainActivity.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class RobotDeleteErrorListener implements com.android.volley.Response.ErrorListener {
    final RobotManager manager;

    RobotDeleteErrorListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil.showToast((MainActivity)manager.context, "删除管家失败");
    }
}
