/*
 * Reacts to the push toggle in the settings page. It turns JPush on or off with the application
 * context, saves the choice as "1" or "0" under the current user's "jpush" key, and shows a toast.
 * SettingsFragment reads that key back to set the toggle's starting state.
 */
package com.mitenia.aircleaner.fragment;

import cn.jpush.android.api.JPushInterface;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class PushToggleListener implements BooleanCallback
{
    final SettingsFragment fragment;

    PushToggleListener(SettingsFragment settingsFragment)
    {
        fragment = settingsFragment;
    }

    public void onResult(boolean enabled)
    {
        if (enabled)
        {
            JPushInterface.resumePush(fragment.context.getApplicationContext());
            // The key is prefixed with the login id, so each user keeps a separate setting. For
            // example, id "42" gives "42jpush".
            SharedPrefsUtil.putString(fragment.context, fragment.currentLoginId + "jpush", "1");
            ToastUtil.showToast((MainActivity)this.fragment.context, "推送开");
        }
        else
        {
            JPushInterface.stopPush(fragment.context.getApplicationContext());
            SharedPrefsUtil.putString(fragment.context, fragment.currentLoginId + "jpush", "0");
            ToastUtil.showToast((MainActivity)this.fragment.context, "推送关");
        }
    }
}
