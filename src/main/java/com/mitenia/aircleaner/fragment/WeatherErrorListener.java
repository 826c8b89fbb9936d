/*
 * Receives failed weather requests and does nothing, so the views keep their last cached or
 * default values.
 */
package com.mitenia.aircleaner.fragment;

class WeatherErrorListener implements com.android.volley.Response.ErrorListener {
	final AirConditionFragment fragment;

	WeatherErrorListener(AirConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// 请求失败时不做处理
	}
}
