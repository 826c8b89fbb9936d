/*
 * Reacts to the sound toggle in the settings page. It switches sound in SoundAndVibrationHelper,
 * then saves "1" or "0" under the current user's "voice" key and shows a toast. SettingsFragment
 * reads that key back to set the toggle's starting state.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;
import com.mitenia.aircleaner.utils.ToastUtil;

class VoiceToggleListener implements BooleanCallback{
    final SettingsFragment fragment;

    VoiceToggleListener(SettingsFragment settingsFragment){
        fragment = settingsFragment;
    }

    public void onResult(boolean enabled){
        // Applied before the branch, so sound changes right away. The saved value only sets the
        // toggle's starting state the next time.
        SoundAndVibrationHelper.setSoundEnabled(enabled);
        if (enabled){
            // The key is prefixed with the login id. For example, id "42" gives "42voice".
            SharedPrefsUtil.putString(fragment.context, fragment.currentLoginId + "voice", "1");
            ToastUtil.showToast((MainActivity) this.fragment.context, "声音开");
        }else{
            SharedPrefsUtil.putString(fragment.context, fragment.currentLoginId + "voice", "0");
            ToastUtil.showToast((MainActivity) this.fragment.context, "声音关");
        }
    }
}
