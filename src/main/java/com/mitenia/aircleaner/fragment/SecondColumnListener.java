/*
 * On each second wheel selection, updates the second label and selectedSecond, then recomputes
 * selectedTime from all three parts, e.g. "0:1:7".
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class SecondColumnListener implements OnSelectListener {
	final TimerConfigFragment owner;

	SecondColumnListener(TimerConfigFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSelect(String text) {
		owner.secondText.setText(text);
		owner.selectedSecond = text;
		owner.selectedTime = (owner.selectedHour + ":" + owner.selectedMinute
				+ ":" + owner.selectedSecond);
	}
}
