/*
 * Handles picks on the start AM/PM wheel. It stores the label in startAmPm, saves "left_am"+tag as
 * "false" for 上午 and "true" otherwise, and shows the label. initTimeViews selects index 1 when the
 * flag is "true".
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class StartAmPmListener implements OnSelectListener {
    final TimeSettingFragment fragment;

    StartAmPmListener(TimeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String s) {
        fragment.startAmPm = s;
        if ("上午".equals(s))
        {
            SharedPrefsUtil.putString(fragment.context,"left_am"+fragment.deviceTag,"false");
        }else
        {
            SharedPrefsUtil.putString(fragment.context,"left_am"+fragment.deviceTag,"true");
        }
        fragment.startAmPmText.setText(fragment.startAmPm);
    }
}
