/*
 * Handles a tap on a device row in IvdoFragment. It stores the device's display name under
 * "devicename" plus the session id. For two product ids only, it also records which device was
 * picked and moves on to IvactionFragment.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final String deviceName;
    final int position;

    DeviceItemClickListener(DeviceListAdapter adapter, String deviceName, int position) {
        this.adapter = adapter;
        this.deviceName = deviceName;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty name falls back to a fixed label chosen by product id; any other product id
        // leaves the stored name untouched.
        if (TextUtils.isEmpty(deviceName)) {
            if ("480c9af9".equals(((Device) adapter.fragment.devices.get(position)).getProductid())) {
                SharedPrefsUtil.putString(adapter.fragment.context, "devicename"+adapter.fragment.sessionId, "智能插座");
            }  else {
                if ("a4dcc167".equals(((Device) adapter.fragment.devices.get(position)).getProductid())) {
                    SharedPrefsUtil.putString(adapter.fragment.context, "devicename"+adapter.fragment.sessionId, "空气净化器");
                }
            }
        } else {
            SharedPrefsUtil.putString(adapter.fragment.context, "devicename"+adapter.fragment.sessionId, deviceName);
        }
        // Product id a4dcc167 stops after the name is saved; only 480c9af9 and 8c22a4d6 go on.
        if (((Device) adapter.fragment.devices.get(position)).getProductid().equals("a4dcc167")) {
        } else {
            if (((Device) adapter.fragment.devices.get(position)).getProductid().equals("480c9af9") || ((Device) adapter.fragment.devices.get(position)).getProductid().equals("8c22a4d6")) {
                // The device is stored as productid/mac under action_device_id plus the session
                // id, for example "8c22a4d6/" followed by its MAC.
                SharedPrefsUtil.putString(adapter.fragment.context, "action_device_id"+adapter.fragment.sessionId, ((Device) adapter.fragment.devices.get(position)).getProductid() + "/" + ((Device) adapter.fragment.devices.get(position)).getMac());
                adapter.fragment.getMainActivity().getSupportFragmentManager().popBackStack();
                adapter.fragment.replaceFragment(new IvactionFragment(adapter.fragment.context));
            }
        }
    }
}
