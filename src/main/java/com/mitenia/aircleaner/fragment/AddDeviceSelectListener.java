/*
 * Reacts to spinner choices in AddDeviceFragment by opening PanelFragment when the chosen device
 * has one particular product id.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.dao.Device;

class AddDeviceSelectListener implements AdapterView.OnItemSelectedListener {
    final AddDeviceFragment owner;
    AddDeviceSelectListener(AddDeviceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView parent,
                               View view, int position, long id) {
        // position 0 is the "please choose" placeholder
        if (position != 0) {
            // Spinner position 1 maps to devices.get(0); devices with any other product id are
            // ignored.
            if ("480c9af9".equals(((Device) owner.devices.get(position - 1)).getProductid())) {
                owner.replaceFragment(new PanelFragment(owner.context));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
