/*
 * Handles a device choice in the spinner: the chosen device's product id and MAC are stored under
 * keys prefixed with loginId and the brand list opens. Storing "0" under the isselect key marks
 * that step, so the next selection callback resets the spinner to the first item and clears the
 * mark instead.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeviceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final HongwaiAddFragment fragment;

    DeviceSpinnerListener(HongwaiAddFragment hongwaiAddFragment) {
        this.fragment = hongwaiAddFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if ("0".equals(SharedPrefsUtil.getString(fragment.context, fragment.loginId + "isselect", ""))) {
            fragment.spinner.setSelection(0, true);
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "isselect", "");
        } else if (position == 0) {
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "hongwaiproduct_id", "");
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "hongwaimac", "");
        } else {
            String productid = ((Device) fragment.devices.get(position - 1)).getProductid();
            String mac = ((Device) fragment.devices.get(position - 1)).getMac();
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "hongwaiproduct_id", productid);
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "hongwaimac", mac);
            SharedPrefsUtil.putString(fragment.context, fragment.loginId + "isselect", "0");
            fragment.replaceFragment(new BrandListFragment(fragment.context));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
