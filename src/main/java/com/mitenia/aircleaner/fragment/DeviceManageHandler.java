/*
 * Runs the fragment's UI updates on the handler's thread, keyed by message code: 0 installs the
 * pager adapter and any grid adapters, 1 redraws the own-device grid with the current list, 2
 * re-reads devices from the database and redraws.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeviceManageHandler extends Handler {
    final DeviceManageFragment fragment;

    DeviceManageHandler(DeviceManageFragment deviceManageFragment) {
        fragment = deviceManageFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                // Each grid gets its adapter only when its field is set; unset grids are skipped
                // without error.
                if (fragment.gridViewDevices != null) {
                    fragment.gridViewDevices.setAdapter(fragment.ownDeviceAdapter);
                }
                if (fragment.gridViewShared != null) {
                    fragment.gridViewShared.setAdapter(fragment.sharedDeviceAdapter);
                }
                if (fragment.gridViewFamily != null) {
                    fragment.gridViewFamily.setAdapter(fragment.familyAdapter);
                }
                break;
            case 1:
                fragment.ownDeviceAdapter.notifyDataSetChanged();
                break;
            case 2:
                // The old list is emptied before the query, so a DbException leaves devices empty
                // and the grid redraws blank.
                fragment.devices.clear();
                try {
                    fragment.devices = fragment.getMainActivity().dbUtils.findAll(Selector.from(
                            Device.class).where("userid", "=", SharedPrefsUtil.getString(fragment.context, "login_id", "")
                    ));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                fragment.ownDeviceAdapter.notifyDataSetChanged();
                break;
        }
    }
}
