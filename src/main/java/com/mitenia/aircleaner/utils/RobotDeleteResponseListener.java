package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

/**
 * Shows a toast only. The stored robotId and local DB row are left unchanged.
 */
class RobotDeleteResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;

    RobotDeleteResponseListener(RobotManager robotmanager) {
        this.manager = robotmanager;
    }

    @Override
    public void onResponse(Object obj) {
        handleDeleteSuccess((String)obj);
    }
    
    public void handleDeleteSuccess(String s) {
        ToastUtil.showToast((MainActivity)manager.context, "删除管家成功");

    }
}
