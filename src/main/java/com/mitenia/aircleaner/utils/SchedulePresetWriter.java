package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchedulePresetWriter implements Response.ErrorListener {
  SchedulePresetWriter(RobotManager p1, String p2, String p3) {
    this.owner = p1;
    this.prefix = p2;
    this.suffix = p3;
  }

  final String prefix;
  final String suffix;
  final RobotManager owner;

  @Override
  public void onErrorResponse(VolleyError paramVolleyError) {
    String str1 = SharedPrefsUtil.getString(owner.context, "login_id", "");
    int i = 0;
    while (i < 24)
    {

      SharedPrefsUtil.putString2(owner.context, this.prefix + str1 + i + suffix, "5000");
      i += 1;
    }
  }
   
}
