/*
 * Handles start-minute picks. It zero-pads a single digit, so "5" becomes "05", then shows it and
 * rebuilds startTime with the current startHour, for example "09:05" when startHour is "09".
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class StartMinuteListener implements OnSelectListener {
    final TimeSettingFragment fragment;

    StartMinuteListener(TimeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String s) {
        fragment.startMinute = s;
        if (fragment.startMinute.length() == 1)
            fragment.startMinute = "0" + fragment.startMinute;
        fragment.startMinuteText.setText(fragment.startMinute);
        fragment.startTime =     fragment.startHour + ":" + fragment.startMinute ;
    }
}
