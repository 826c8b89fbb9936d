package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

/**
 * Shows a failure toast for any network error.
 */
class RobotDeleteErrorListener implements com.a.a.v {
    final RobotManager manager;

    RobotDeleteErrorListener(RobotManager robotmanager) {
        this.manager = robotmanager;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
        ToastUtil.showToast((MainActivity)manager.context, "删除管家失败");
    }
}
