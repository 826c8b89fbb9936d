/*
 * Logs the authorized-info response under the settings fragment's log tag on success; errors are
 * ignored, so a failed request leaves nothing in the log.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

class AuthorizedInfoCallback implements ApiCallback {
    final SettingFragment owner;

    AuthorizedInfoCallback(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onSuccess(String str) {
        LogUtil.logDebug(owner.logTag, "被授权信息" + str);
    }

    @Override
    public void onError(String str) {
    }
}
