package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

/**
 * Stores which device the infrared remote is paired to, keyed by the login id.
 */
class DeviceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final HongwaiAddFragment selector;

    DeviceSpinnerListener(HongwaiAddFragment hongwaiAddFragment) {
        this.selector = hongwaiAddFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // After a selection, the "0" flag makes the next callback reset to item 0 and clear the
        // flag, so returning here does not jump again.
        if ("0".equals(SharedPrefsUtil.getString(selector.context, selector.loginId + "isselect", ""))) {
            selector.spinner.setSelection(0, true);
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "isselect", "");
        } else if (i == 0) {
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "hongwaiproduct_id", "");
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "hongwaimac", "");
        } else {
            // Items are offset by one because of the empty choice at position 0.
            String productid = ((Device) selector.devices.get(i - 1)).getProductid();
            String mac = ((Device) selector.devices.get(i - 1)).getMac();
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "hongwaiproduct_id", productid);
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "hongwaimac", mac);
            SharedPrefsUtil.putString2(selector.context, selector.loginId + "isselect", "0");
            selector.replaceFragment(new BrandListFragment(selector.context));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
