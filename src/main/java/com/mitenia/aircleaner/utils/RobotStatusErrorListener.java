/*
 * Volley error listener for robot status changes; its failure callback is empty, so errors show
 * nothing.
 */
package com.mitenia.aircleaner.utils;

class RobotStatusErrorListener implements com.android.volley.Response.ErrorListener {
    final RobotManager manager;

    RobotStatusErrorListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
