/*
 * Handles picks on the end AM/PM wheel. It stores the label in endAmPm and saves "right_pm"+tag as
 * "false" for 上午 and "true" otherwise. initTimeViews reads that flag back to select index 1 for
 * "true".
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class EndAmPmListener implements OnSelectListener {
    final TimeSettingFragment fragment;

    EndAmPmListener(TimeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String selectedValue) {
        fragment.endAmPm = selectedValue;
        if ("上午".equals(selectedValue))
        {
            SharedPrefsUtil.putString(fragment.context,"right_pm"+fragment.deviceTag,"false");
        }else
        {
            SharedPrefsUtil.putString(fragment.context,"right_pm"+fragment.deviceTag,"true");
        }
        fragment.endAmPmText.setText(fragment.endAmPm);
    }
}
