/*
 * On each minute wheel selection, updates the minute label and selectedMinute, then recomputes
 * selectedTime as hour:minute:second, e.g. "12:5:0", with no zero padding.
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class MinuteColumnListener implements OnSelectListener {
	final TimerConfigFragment owner;

	MinuteColumnListener(TimerConfigFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSelect(String text) {
		owner.minuteText.setText(text);
		owner.selectedMinute = text;
		owner.selectedTime = (owner.selectedHour + ":" + owner.selectedMinute
				+ ":" + owner.selectedSecond);
	}
}
