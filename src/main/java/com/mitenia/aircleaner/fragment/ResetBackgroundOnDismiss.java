/*
 * Sets the left icon back to its normal exit background however the dialog is closed, which
 * matches what the exit dialog's buttons do.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

import com.mitenia.aircleaner.R;

class ResetBackgroundOnDismiss implements DialogInterface.OnDismissListener {
    final SettingFragment outer;

    ResetBackgroundOnDismiss(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.leftIcon.setBackgroundResource(R.mipmap.exit_normal);
    }
}
