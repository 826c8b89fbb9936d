/*
 * Handles the timed switch toggle: after sound and vibration feedback, it stores isdo under the
 * login id and MAC, "0" when checked and "1" when unchecked, and then calls the fragment's
 * matching enabled or disabled state method.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;

class TimingToggleListener implements BooleanCallback {
    final TimedSwitchFragment owner;

    TimingToggleListener(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isChecked) {
        SoundAndVibrationHelper.playFeedback();
        if (isChecked) {
            SharedPrefsUtil.putString(owner.context, owner.currentLoginId + owner.deviceMac + "isdo", "0");
            owner.applyEnabledState();
        } else {
            SharedPrefsUtil.putString(owner.context, owner.currentLoginId + owner.deviceMac + "isdo", "1");
            owner.applyDisabledState();
        }
    }
}
