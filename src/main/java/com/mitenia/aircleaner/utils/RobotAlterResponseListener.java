/*
 * Volley success listener for the robot update: it shows a success toast and reloads
 * MainActivity's device list without inspecting the reply.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class RobotAlterResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;

    RobotAlterResponseListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleAlterSuccess((String) response);
    }
    public void handleAlterSuccess(String response) {

        ToastUtil.showToast((MainActivity)manager.context, "机器管家修改成功");
        // Any exception thrown during the reload is printed and not rethrown.
        try {
            ((MainActivity)manager.context).loadFamilyDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
