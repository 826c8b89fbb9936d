/*
 * Saves the tapped device's details to shared preferences for the slot tagged by the fragment's
 * deviceTag, using keys built as a fixed prefix plus that tag. The stored name, or a per-product
 * label when it is empty, goes under "devicename". For productid a4dcc167, the mac, productid and
 * a display name ending in ":" are saved and a toast is shown. For 480c9af9 and 8c22a4d6, the
 * listener leaves the list and opens TimerConfigFragment instead.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class DeviceSelectItemClickListener implements View.OnClickListener {
    final DeviceAdapter adapter;
    /**
     * The name stored in the database for this row, as the adapter found it. It may be empty.
     */
    final String name;
    final int position;

    DeviceSelectItemClickListener(DeviceAdapter adapter, String name, int position) {
        this.adapter = adapter;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The fallback labels here match the ones the adapter displays for the same product ids.
        if (TextUtils.isEmpty(name)) {
            if ("480c9af9".equals(((Device) adapter.fragment.devices.get(position)).getProductid())) {
                SharedPrefsUtil.putString(adapter.fragment.context,"devicename"+adapter.fragment.deviceTag,"智能插座");
            } else if ("8c22a4d6".equals(((Device) adapter.fragment.devices.get(position)).getProductid())) {
                SharedPrefsUtil.putString(adapter.fragment.context,"devicename"+adapter.fragment.deviceTag,"智能插座");
            } else if ("a4dcc167".equals(((Device) adapter.fragment.devices.get(position)).getProductid())) {
                SharedPrefsUtil.putString(adapter.fragment.context,"devicename"+adapter.fragment.deviceTag,"空气净化器");
            }
        } else {
            SharedPrefsUtil.putString(adapter.fragment.context,"devicename"+adapter.fragment.deviceTag,name);
        }
        // This branch saves the device and shows a toast but does not change screens.
        if (((Device) adapter.fragment.devices.get(position)).getProductid().equals("a4dcc167")) {
            SharedPrefsUtil.putString(adapter.fragment.context,"mac"+adapter.fragment.deviceTag,((Device) adapter.fragment.devices.get(position)).getMac());
            SharedPrefsUtil.putString(adapter.fragment.context,"id"+adapter.fragment.deviceTag,((Device) adapter.fragment.devices.get(position)).getProductid());
            // The saved display name always ends with a colon. For example, a stored name N
            // becomes "N:", and an empty name gives the fixed label plus ":".
            if (TextUtils.isEmpty(name)) {
               SharedPrefsUtil.putString(adapter.fragment.context,"robotname"+adapter.fragment.deviceTag,"空气净化器:");
            } else {

                    SharedPrefsUtil.putString(adapter.fragment.context,"robotname"+adapter.fragment.deviceTag,name+":");
            }
            ToastUtil.showToast((MainActivity)adapter.fragment.context,"空气净化器");

        }
        if (((Device) adapter.fragment.devices.get(position)).getProductid().equals("480c9af9") ||
                ((Device) adapter.fragment.devices.get(position)).getProductid().equals("8c22a4d6")) {
            // Stores the raw name, which may be empty, without the fallback used for devicename.
            SharedPrefsUtil.putString(adapter.fragment.context,"toconfigfragment"+adapter.fragment.deviceTag,name);
            LogUtil.logDebug(adapter.fragment.TAG,"----------------toconfigfragment-----------s--"+adapter.fragment.deviceTag);
            // Pops the device list off the back stack and saves device_id as productid/mac. For
            // example, productid 8c22a4d6 with mac M gives "8c22a4d6/M". It then opens
            // TimerConfigFragment.
            adapter.fragment.getMainActivity().getSupportFragmentManager().popBackStack();
            // device_id is written here, for the row tapped.
            SharedPrefsUtil.putString(adapter.fragment.context,"device_id"+adapter.fragment.deviceTag,((Device) adapter.fragment.devices.get(position)).getProductid()+"/"+((Device) adapter.fragment.devices.get(position)).getMac());
            adapter.fragment.replaceFragment(new TimerConfigFragment(adapter.fragment.context));

        }

    }
}
