/*
 * Handles start-hour picks. It zero-pads a single digit, so "7" becomes "07", then shows the hour
 * and rebuilds startTime with the current startMinute, for example "07:30".
 */
package com.mitenia.aircleaner.fragment;

import wheel.mywheel.OnSelectListener;

class StartHourListener implements OnSelectListener {
    final TimeSettingFragment fragment;

    StartHourListener(TimeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String s) {
        fragment.startHour = s;
        if (fragment.startHour.length() == 1)
            fragment.startHour = "0" + fragment.startHour;
        fragment.startHourText.setText(fragment.startHour);
        fragment.startTime =  fragment.startHour + ":" + fragment.startMinute;
    }
}
