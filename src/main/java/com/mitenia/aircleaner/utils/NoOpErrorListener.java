package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
  NoOpErrorListener(RobotManager p1) {
    this.owner = p1;
  }

  final RobotManager owner;

  @Override
  public void onErrorResponse(VolleyError paramVolleyError) {

  }
}
