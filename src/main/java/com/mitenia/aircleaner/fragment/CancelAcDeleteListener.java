/*
 * Negative-button handler for the infrared device delete dialog: it only dismisses acDeleteDialog,
 * leaving acList and the database unchanged.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

class CancelAcDeleteListener implements DialogInterface.OnClickListener {
    final DeviceManageFragment fragment;

    CancelAcDeleteListener(DeviceManageFragment deviceManageFragment) {
        fragment = deviceManageFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.acDeleteDialog.dismiss();
    }
}
