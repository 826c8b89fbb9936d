/*
 * Negative-button handler for the device delete dialog: it only dismisses deviceDeleteDialog, so
 * no server or database deletion is started.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

class CancelDeviceDeleteListener implements DialogInterface.OnClickListener {
    final DeviceManageFragment fragment;

    CancelDeviceDeleteListener(DeviceManageFragment deviceManageFragment) {
        fragment = deviceManageFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.deviceDeleteDialog.dismiss();
    }
}
