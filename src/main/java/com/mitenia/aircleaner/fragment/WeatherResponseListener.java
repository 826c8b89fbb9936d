/*
 * Parses a weather response, copies its fields to the fragment and to SharedPreferences, and then
 * posts message 0 so the handler redraws the PM text.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;

import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherResponseListener implements com.android.volley.Response.Listener {
	final AirConditionFragment fragment;

	WeatherResponseListener(AirConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		parseWeather((String) response);
	}
	

	public void parseWeather(String result) {

		// The JSON sits inside parentheses. For example, "cb({...})" leaves "{...}", taken from
		// just after the first '(' up to the first ')'.
		result = result.substring(result.indexOf('(') + 1,
				result.indexOf(')'));

		String weatherinfo;

		String pm;

		JSONObject json;
		try {
			json = new JSONObject(result);

			fragment.updateTime = json.getString("update_time");

			weatherinfo = json.getString("weatherinfo");

			json = null;
			// "weatherinfo" holds a JSON string that is parsed a second time.
			json = new JSONObject(weatherinfo);

			fragment.temperatureRange = json.getString("temp1");
			fragment.temperatureRange = fragment.temperatureRange.replace("℃",
					"°");
			LogUtil.logDebug("validate","test"+fragment.temperatureRange);
			// The range is reversed around "~". For example, "30℃~20℃" becomes "30°~20°" and then
			// "20°~30°".
			if(fragment.temperatureRange.contains("~")){
				String[] temps =  fragment.temperatureRange.split("~");
				fragment.temperatureRange = temps[1]+"~"+temps[0];
				
				LogUtil.logDebug("rand","a"+fragment.temperatureRange);

			}
			
			fragment.temperature = json.getString("temp");

			fragment.weatherDesc = json.getString("weather1");
			fragment.humidityValue = json.getString("sd");
			pm = json.getString("pm");

			// With an empty pm, the saved pm and pm_level stay as they were.
			if (!TextUtils.isEmpty(pm)) {
				fragment.pmValue = json.getString("pm");
				fragment.pmLevel = json.getString("pm-level");

				SharedPrefsUtil.putString(fragment.context, "pm", fragment.pmValue);
				SharedPrefsUtil.putString(fragment.context, "pm_level", fragment.pmLevel);

			}

			// If a key is missing, JSONException skips every save after it, and message 0 is not
			// sent.
			SharedPrefsUtil.putString(fragment.context, "update_time",
					fragment.updateTime);
			SharedPrefsUtil.putString(fragment.context, "temp1",
					fragment.temperatureRange);
			SharedPrefsUtil.putString(fragment.context, "temp", fragment.temperature);
			SharedPrefsUtil.putString(fragment.context, "weather1",
					fragment.weatherDesc);
			SharedPrefsUtil.putString(fragment.context, "sd", fragment.humidityValue);

			// Posted only after all keys are saved, because the handler reads them back from
			// preferences.
			fragment.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
