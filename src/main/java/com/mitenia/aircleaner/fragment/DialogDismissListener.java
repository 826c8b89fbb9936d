/*
 * Dialog button handler that closes the fragment's shared confirmDialog no matter which button was
 * pressed. No data is changed.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SettingFragment outer;

    DialogDismissListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.confirmDialog.dismiss();
    }
}
