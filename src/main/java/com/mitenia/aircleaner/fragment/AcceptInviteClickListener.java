/*
 * Accept button of an invite dialog. It reads the verify code stored under the phone number
 * followed by "verifyCode", sends it to confirm the authorization through AcceptAuthCallback, and
 * closes the dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.dialog.ThemedDialog;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class AcceptInviteClickListener implements View.OnClickListener {
    final SettingFragment outer;
    final String phone;
    final ThemedDialog dialog;

    AcceptInviteClickListener(SettingFragment outerRef, String phone, ThemedDialog dialogRef) {
        outer = outerRef;
        this.phone = phone;
        dialog = dialogRef;
    }

    @Override
    public void onClick(View v) {
        // When no code is stored, the empty string is sent.
        String verifyCode = SharedPrefsUtil.getString(outer.context, phone + "verifyCode", "");
        EasyLinkApi.getInstance(outer.context).confirmAuthorization(verifyCode, new AcceptAuthCallback(this));
        dialog.dismiss();
    }
}
