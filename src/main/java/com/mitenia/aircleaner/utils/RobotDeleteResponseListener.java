/*
 * Volley success listener for robot deletion that shows a success toast and ignores the reply
 * body.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

class RobotDeleteResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;

    RobotDeleteResponseListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteSuccess((String)response);
    }
    
    public void handleDeleteSuccess(String response) {
        // The stored "robotId" preference is left unchanged here.
        ToastUtil.showToast((MainActivity)manager.context, "删除管家成功");

    }
}
