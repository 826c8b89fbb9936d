/*
 * Runs UI work posted by the refresh and weather listeners, chosen by message code. Code 0 redraws
 * the PM text from preferences, 1 refetches weather and reloads views and devices, and 8 and 9
 * show or hide the compact info bar.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class WeatherUiHandler extends Handler {
	final AirConditionFragment fragment;

	WeatherUiHandler(AirConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String pm = SharedPrefsUtil.getString(fragment.context, "pm",
					"150");
			fragment.adapter.notifyDataSetChanged();
			// The default "150" applies only when the key is absent. A saved empty string takes
			// the fixed fallback text instead.
			if (!TextUtils.isEmpty(pm)) {
				fragment.pmLabelText.setText("PM2.5: " + pm);
				fragment.pmLevelText.setText(SharedPrefsUtil.getString(
						fragment.context, "pm_level", "中度污染"));
			} else {
				fragment.pmLabelText.setText("PM2.5: 150");
				fragment.pmLevelText.setText("中度污染");
			}
			break;
		case 1:
			// Skipped when the fragment has no context, so a refresh does nothing in that state.
			if (fragment.context != null) {
				fragment.requestWeather();
				fragment.updateWeatherViews();
				fragment.loadDevices();
			}
			break;
		case 8:
			fragment.infoLayout.setVisibility(View.VISIBLE);
			break;
		case 9:
			fragment.infoLayout.setVisibility(View.GONE);
			break;
		}
	}
}
