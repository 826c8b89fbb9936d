/*
 * Stores the district of each location fix under the "currentcity" preference, with one trailing 区
 * or 市 removed.
 */
package com.mitenia.aircleaner.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

public class LocationReceiver implements BDLocationListener {
	final MainActivity activity;

	public LocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		float latitude = (float) (location.getLatitude());
		float longitude = (float) (location.getLongitude());
		String district = location.getDistrict();
		// A null or empty district leaves the stored city unchanged.
		if (!((null == district) || (district.isEmpty()))) {
			// Only one suffix is stripped, so "海淀区" becomes "海淀" and "北京市" becomes "北京".
			if (district.endsWith("区"))
				district = district.substring(0, district.length() - 1);
			else if (district.endsWith("市"))
				district = district.substring(0, district.length() - 1);
			SharedPrefsUtil.putString(activity.context, "currentcity", district);
		}

	}
}
