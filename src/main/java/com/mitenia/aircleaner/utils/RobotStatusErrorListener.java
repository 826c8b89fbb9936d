package com.mitenia.aircleaner.utils;

/**
 * Network errors here are silent, unlike add, alter and delete.
 */
class RobotStatusErrorListener implements com.a.a.v {
    final RobotManager manager;

    RobotStatusErrorListener(RobotManager robotmanager) {
        this.manager = robotmanager;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
    }
}
