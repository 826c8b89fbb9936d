/*
 * Stores the chosen end minute, padding a single character to two, so "5" becomes "05", shows it,
 * and rebuilds endTime as hour:minute.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class MinutePickListener implements OnSelectListener {
	final TimeSettingFragment owner;

	MinutePickListener(TimeSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSelect(String text) {
		owner.endMinute = text;
		if (owner.endMinute.length() == 1)
			owner.endMinute = ("0" + owner.endMinute);
		owner.endMinuteText.setText(owner.endMinute);
		owner.endTime = (owner.endHour + ":" + owner.endMinute);
	}
}
