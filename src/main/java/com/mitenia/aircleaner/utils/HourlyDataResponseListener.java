package com.mitenia.aircleaner.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes 24 hourly values for one series (type) of one device.
 */
class HourlyDataResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;
    final String type;
    final String mac;

    HourlyDataResponseListener(RobotManager manager, String type, String mac) {
        this.manager = manager;
        this.type = type;
        this.mac = mac;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener receives the String that the StringRequest delivers.
        parseHourlyData((String) response);
    }

    public void parseHourlyData(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // The reply holds an object keyed by type, whose keys are hour strings "0".."23"; a reply
            // without it stores no-data markers.
            JSONObject result = jsonobject.optJSONObject(type);
            // Keys are mac + login id + hour + type. For example, mac "A1", login "u", hour 5 and
            // type "power" give "A1u5power".
            String loginId =  SharedPrefsUtil.getString(manager.context, "login_id", "");
            for (int i = 0; i < 24; i++) {
                String value = "5000";
                if(type.equals("temp")){
                    value = "5000";        
                               }
                // A missing or unreadable hour keeps the "5000" no-data marker.
                if(result != null && result.has(""+i))
                     value = String.valueOf(result.optInt(""+i, 5000));
                SharedPrefsUtil.putString(manager.context,mac+loginId+i+type,value);
            }  
            // The stored power series gives the output power and today's sum.
            if (type.equals("power"))
                manager.computeBatteryPower(mac, loginId);
        } catch (JSONException e) {
        }
    }
}
