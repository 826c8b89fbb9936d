package com.mitenia.aircleaner.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the per-month counts returned for one device.
 */
class JackCountResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;
    final String mac;

    JackCountResponseListener(RobotManager robotmanager, String s) {
        this.manager = robotmanager;
        this.mac = s;
    }

    @Override
    public void onResponse(Object obj) {
        parseJackCounts((String) obj);
    }

    public void parseJackCounts(String s) {
        String[] as = new String[] {
                "Jan", "Feb", "Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"
            };
        try {
            JSONArray array = new JSONObject(s).getJSONArray("result");
            String loginId =  SharedPrefsUtil.getString(manager.context, "login_id", ""); 
            // Index i maps to month i+1. The reply must hold at most 12 entries.
            for(int i = 0; i < array.length(); i++){
                int count = array.getInt(i);
                SharedPrefsUtil.putString2(manager.context, mac+loginId+as[i]+"_jackcount",String.valueOf(count));
            }
        } catch (JSONException e) {
        }
    }
}
