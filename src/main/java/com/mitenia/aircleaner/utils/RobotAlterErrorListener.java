package com.mitenia.aircleaner.utils;

import com.mitenia.aircleaner.activity.MainActivity;

/**
 * Shows a network-failure toast for an edit.
 */
class RobotAlterErrorListener implements com.a.a.v {
    final RobotManager manager;

    RobotAlterErrorListener(RobotManager robotmanager) {
        this.manager = robotmanager;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
        ToastUtil.showToast((MainActivity)manager.context, "机器管家修改失败，请检查网络");

    }
}
