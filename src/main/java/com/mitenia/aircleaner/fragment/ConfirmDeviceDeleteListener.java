/*
 * Positive-button handler for the device delete dialog: it starts the server-side deletion for the
 * captured mac and product id, with DeleteDeviceCallback handling the reply.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

class ConfirmDeviceDeleteListener implements DialogInterface.OnClickListener {
    final DeviceManageFragment fragment;
    final String mac;
    final String productId;

    ConfirmDeviceDeleteListener(DeviceManageFragment deviceManageFragment, String deviceMac, String deviceProductId) {
        fragment = deviceManageFragment;
        mac = deviceMac;
        productId = deviceProductId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.deviceHelper.deleteDevice(mac, productId, new DeleteDeviceCallback(this));
        // The dialog closes at once; the deletion result arrives later through the callback.
        fragment.deviceDeleteDialog.dismiss();
    }
}
