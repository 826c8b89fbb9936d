/*
 * Volley success listener for robot status changes, driven by RobotManager.validateRobot. It turns
 * the reply into one of two toasts on MainActivity, the context RobotManager holds.
 */
package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows success or failure according to the server's boolean result flag; an unreadable reply is a failure.
 */
class RobotStatusResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;

    RobotStatusResponseListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleStatusResponse((String) response);
    }
    public void handleStatusResponse(String response) {
        try {
            // org.json also accepts the strings "true" and "false" here; a missing key or any
            // other value throws JSONException and falls to the failure toast.
            boolean success = (new JSONObject(response)).getBoolean("result");
            if (success) 
                ToastUtil.showToast((MainActivity)manager.context, "状态更改成功");
            else{
                ToastUtil.showToast((MainActivity)manager.context, "状态更改失败");
            }
        } catch (JSONException e) {
            ToastUtil.showToast((MainActivity)manager.context, "状态更改失败");
        }
    }
}
