/*
 * Handles a tap on a row's room picture. It saves the row's product id, mac, device name and room,
 * plus "jump" = "Main", in shared preferences. It then replaces the current fragment with
 * ResetNameAndPlaceFragment. The values are written before the switch, so they are already stored
 * when the new fragment is created.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class RoomEditClickListener implements View.OnClickListener {

    final RoomReadingsAdapter adapter;

    final String productId;

    final String mac;

    final Device device;

    /**
     * productId and mac are passed separately, but they are the same device's values that the
     * adapter read.
     */
    RoomEditClickListener(RoomReadingsAdapter adapter2, String productId, String mac, Device device) {
        this.adapter = adapter2;
        this.productId = productId;
        this.mac = mac;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        SharedPrefsUtil.putString(this.adapter.fragment.context, "product_id", this.productId);
        SharedPrefsUtil.putString(this.adapter.fragment.context, "mac", this.mac);
        // A null name or room is passed to SharedPrefsUtil as it is. Nothing here replaces it with
        // "".
        SharedPrefsUtil.putString(this.adapter.fragment.context, "resetname", this.device.getName());
        SharedPrefsUtil.putString(this.adapter.fragment.context, "resetroom", this.device.getRoom());
        SharedPrefsUtil.putString(this.adapter.fragment.context, "jump", "Main");
        // The replacement happens last, after all five preference writes.
        this.adapter.fragment.replaceFragment(new ResetNameAndPlaceFragment(this.adapter.fragment.context));
    }
}
