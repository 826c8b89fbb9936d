/*
 * Volley success listener that stores per-month counts from a JSON reply. Each entry of the
 * reply's "result" array becomes a string preference keyed by mac, login id and a month
 * abbreviation. RobotManager.fetchJackCount seeds these keys with zeros before sending the
 * request.
 */
package com.mitenia.aircleaner.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JackCountResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;
    final String mac;

    JackCountResponseListener(RobotManager manager, String mac) {
        this.manager = manager;
        this.mac = mac;
    }

    @Override
    public void onResponse(Object response) {
        parseJackCounts((String) response);
    }

    public void parseJackCounts(String response) {
        String[] months = new String[] {
                "Jan", "Feb", "Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"
            };
        try {
            // Array index 0 is January, index 1 February, and so on.
            JSONArray array = new JSONObject(response).getJSONArray("result");
            String loginId =  SharedPrefsUtil.getString(manager.context, "login_id", ""); 
            // Example: result [3,5] writes "3" to the Jan key and "5" to the Feb key; months
            // beyond the array keep the seeded "0". A missing array or a non-integer entry throws
            // JSONException, which the empty catch swallows, leaving earlier writes in place.
            for(int i = 0; i < array.length(); i++){
                int count = array.getInt(i);
                SharedPrefsUtil.putString(manager.context, mac+loginId+months[i]+"_jackcount",String.valueOf(count));
            }
        } catch (JSONException e) {
        }
    }
}
