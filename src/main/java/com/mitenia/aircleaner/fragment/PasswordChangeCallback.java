/*
 * Reports the outcome of a password change started by PasswordChangeThread to the owning
 * fragment's handler: success sends message 0, error sends message 1, and both log the raw
 * response.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class PasswordChangeCallback implements ApiCallback {

        final PasswordChangeThread owner;

        PasswordChangeCallback(PasswordChangeThread thread) {
            owner = thread;
        }

        @Override
        public void onSuccess(String jsonStr) {
            // The new password is stored before the message is sent, so the fragment's later
            // current-password check compares against the new value.
            SharedPrefsUtil.putString(owner.owner.context,"password",owner.newPassword);
            LogUtil.logDebug(owner.owner.logTag, "jsonStr" + jsonStr);
            owner.owner.handler.sendEmptyMessage(0);
        }

        @Override
        public void onError(String jsonStr) {
            LogUtil.logDebug(owner.owner.logTag, "jsonStr" + jsonStr);
            owner.owner.handler.sendEmptyMessage(1);
        }
    }
