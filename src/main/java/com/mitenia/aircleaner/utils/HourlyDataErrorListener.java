/*
 * Volley error handler for an hourly data request that fills all 24 hourly preference slots with
 * the fixed value "5000".
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HourlyDataErrorListener implements Response.ErrorListener {
  HourlyDataErrorListener(RobotManager owner, String prefix, String suffix) {
    this.owner = owner;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  final String prefix;
  final String suffix;
  final RobotManager owner;

  @Override
  public void onErrorResponse(VolleyError error) {
    String loginId = SharedPrefsUtil.getString(owner.context, "login_id", "");
    int i = 0;
    while (i < 24)
    {

      // Keys join the prefix, login id, hour index and suffix, so prefix "p", login id "u" and
      // suffix "s" give "pu0s" through "pu23s".
      SharedPrefsUtil.putString(owner.context, this.prefix + loginId + i + suffix, "5000");
      i += 1;
    }
  }
   
}
