package com.mitenia.aircleaner.utils;

/**
 * Network errors here are silent, unlike add, alter and delete.
 */
class RobotStatusErrorListener implements com.android.volley.Response.ErrorListener {
    final RobotManager manager;

    RobotStatusErrorListener(RobotManager robotmanager) {
        this.manager = robotmanager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
    }
}
