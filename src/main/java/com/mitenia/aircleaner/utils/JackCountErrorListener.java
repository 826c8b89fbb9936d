package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors of the monthly count request are ignored; the months were zeroed before the
 * request.
 */
class JackCountErrorListener implements Response.ErrorListener {
    final RobotManager manager;

    JackCountErrorListener(RobotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
