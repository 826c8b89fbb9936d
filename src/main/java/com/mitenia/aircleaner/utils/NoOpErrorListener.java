/*
 * Volley error handler that ignores every failure, so a failed request changes no state and
 * reports nothing.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
  NoOpErrorListener(RobotManager owner) {
    this.owner = owner;
  }

  final RobotManager owner;

  @Override
  public void onErrorResponse(VolleyError error) {

  }
}
