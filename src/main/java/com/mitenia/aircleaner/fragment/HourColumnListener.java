/*
 * On each hour wheel selection, shows the text in the hour label and rebuilds selectedTime from
 * the three stored parts without padding, e.g. "5:0:30".
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class HourColumnListener implements OnSelectListener {
	final TimerConfigFragment owner;

	HourColumnListener(TimerConfigFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSelect(String text) {
		owner.hourText.setText(text);
		owner.selectedHour = text;
		owner.selectedTime = (owner.selectedHour + ":" + owner.selectedMinute + ":" + owner.selectedSecond);
	}
}
