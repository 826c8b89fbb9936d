/*
 * Handles a tap on a row's delete area. It finds the stored Device for the current login_id that
 * has this row's productid and mac, resets room and roomimage to "", and saves it back through the
 * activity's dbUtils. Afterwards the fragment reloads its devices and the adapter refreshes, so
 * the row shows as "其他" with the default picture.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class ClearRoomClickListener implements View.OnClickListener {

    final RoomReadingsAdapter adapter;

    final Device device;

    ClearRoomClickListener(RoomReadingsAdapter adapter2, Device device) {
        this.adapter = adapter2;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        try {
            // The user id comes from the shared preference "login_id", so only that user's copy of
            // the device is changed.
            Device deviceInDb = this.adapter.fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("productid", "=", this.device.getProductid()).and("userid", "=", SharedPrefsUtil.getString(this.adapter.fragment.context, "login_id", "")).and("mac", "=", this.device.getMac()));
            deviceInDb.setRoom("");
            deviceInDb.setRoomimage("");
            this.adapter.fragment.getMainActivity().dbUtils.update(deviceInDb, new String[0]);
        } catch (DbException e) {
            // A database error is only printed. The reload below still runs and shows whatever is
            // stored.
            e.printStackTrace();
        }
        // The list is reloaded after the write, so the refreshed rows read the updated room
        // fields.
        this.adapter.fragment.loadDevices();
        this.adapter.notifyDataSetChanged();
    }
}
