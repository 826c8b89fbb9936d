/*
 * Cancel button for a ThemedDialog. It dismisses only the dialog passed in at construction and
 * leaves the fragment's other dialogs open.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.dialog.ThemedDialog;

class CancelClickListener implements View.OnClickListener {
    final SettingFragment outer;
    final ThemedDialog dialog;

    CancelClickListener(SettingFragment outerRef, ThemedDialog dialogRef) {
        outer = outerRef;
        dialog = dialogRef;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
