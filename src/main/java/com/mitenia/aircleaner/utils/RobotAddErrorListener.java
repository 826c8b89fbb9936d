/*
 * Volley error listener that shows a toast saying robot configuration failed and asking the user
 * to check the network.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class RobotAddErrorListener implements com.android.volley.Response.ErrorListener {
    final RobotManager manager;

    RobotAddErrorListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The cast requires manager.context to be a MainActivity; any other Context throws
        // ClassCastException.
        ToastUtil.showToast((MainActivity)manager.context, "机器管家配置失败，请检查网络");

    }
}
