/*
 * Runs one password-change call off the main thread, passing the fragment's login id, both
 * passwords and a PasswordChangeCallback bound to this thread, through which the callback reaches
 * newPassword and the fragment.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.EasyLinkApi;

class PasswordChangeThread extends Thread {

        final RePasswordFragment owner;
        final String currentPassword;
        final String newPassword;

        PasswordChangeThread(RePasswordFragment fragment, String currentPassword, String newPassword) {
            owner = fragment;
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
        }

        @Override
        public void run() {
            EasyLinkApi.getInstance(owner.context).changePassword(owner.currentLoginId, currentPassword, newPassword, new PasswordChangeCallback(this));
        }
    }
