/*
 * Confirm button of the nickname dialog. It saves the trimmed input through the fragment and
 * closes the dialog only when the input is 2 to 10 characters long. Otherwise it shows a length
 * warning and keeps the dialog open.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dialog.ThemedDialog;
import com.mitenia.aircleaner.utils.ToastUtil;

class NicknameConfirmListener implements View.OnClickListener {
    final SettingFragment outer;
    final ThemedDialog dialog;

    NicknameConfirmListener(SettingFragment outerRef, ThemedDialog dialogRef) {
        outer = outerRef;
        dialog = dialogRef;
    }

    @Override
    public void onClick(View v) {
        String nickname = outer.editInput.getText().toString().trim();
        // Length is checked after trimming; for example, " ab " becomes "ab" and passes, while " a
        // " fails.
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 2 && nickname.length() <= 10) {
            outer.saveNickname(nickname);
            dialog.dismiss();
        } else {
            ToastUtil.showToast((MainActivity) outer.context, "请确认昵称的长度");
        }
    }
}
