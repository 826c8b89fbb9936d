/*
 * Reacts to the vibration toggle in the settings page. It switches vibration in
 * SoundAndVibrationHelper first, then saves "1" or "0" under the current user's "shake" key and
 * shows a toast. SettingsFragment reads that key to set the toggle's starting state the next time
 * the page opens.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;
import com.mitenia.aircleaner.utils.ToastUtil;

class ShakeToggleListener implements BooleanCallback
{
    final SettingsFragment fragment;

    ShakeToggleListener(SettingsFragment settingsFragment)
    {
        fragment = settingsFragment;
    }

    public void onResult(boolean enabled)
    {
        // Applied right away and whatever the branch below, so vibration changes before the
        // preference is saved.
        SoundAndVibrationHelper.setVibrateEnabled(enabled);
        if (enabled)
        {
            // The key is prefixed with the login id. For example, id "42" gives "42shake".
            SharedPrefsUtil.putString(fragment.context,fragment.currentLoginId + "shake", "1");
            ToastUtil.showToast((MainActivity)fragment.context, "震动开");
        }
        else
        {
            SharedPrefsUtil.putString(fragment.context,fragment.currentLoginId + "shake", "0");
            ToastUtil.showToast((MainActivity)fragment.context, "震动关");
        }
    }
}
