/*
 * Stores the chosen end hour, left-padding a one-character value with "0", shows it, and rebuilds
 * endTime as hour:minute, e.g. "7" with minute "30" gives "07:30".
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class HourPickListener implements OnSelectListener {
	final TimeSettingFragment owner;

	HourPickListener(TimeSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSelect(String text) {
		owner.endHour = text;
		if (owner.endHour.length() == 1)
			owner.endHour = ("0" + owner.endHour);
		owner.endHourText.setText(owner.endHour);
		owner.endTime = (owner.endHour + ":" + owner.endMinute);
	}
}
