/*
 * A list adapter over DeviceSelectFragment's devices list that shows one row per device. For each
 * row it looks up the database Device with the row's mac and productid under the current login_id.
 * The row shows that record's name, or a fixed label chosen by productid when the name is empty.
 * It then attaches a click listener that carries the stored name and the row position.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeviceAdapter extends BaseAdapter {
    /**
     * The source of the device list, activity and context. It is read on every call, so the
     * adapter always reflects the fragment's current list object.
     */
    final DeviceSelectFragment fragment;

    DeviceAdapter(DeviceSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {

        return fragment.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when no recycled row is offered. A recycled row keeps its
        // earlier text until it is set below.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.listview_item, null);
        }
        TextView deviceItemName = (TextView) convertView.findViewById(R.id.tv_device_select_item_name);
        deviceItemName.setTypeface(((MainActivity) fragment.getActivity()).iconTypeface);
        final String name;
        Device storedDevice = null;
        try {
            // The row's list entry supplies mac and productid. Matching on the login_id preference
            // as well limits the lookup to the current user's record.
            storedDevice = fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", ((Device) fragment.devices.get(position)).getMac()).
                    and("userid", "=", SharedPrefsUtil.getString(fragment.context, "login_id", "")).
                    and("productid", "=", ((Device) fragment.devices.get(position)).getProductid()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        name = storedDevice.getName();
        // An empty stored name falls back to a label per productid. Any other productid sets no
        // text here.
        if (TextUtils.isEmpty(name)) {
            if ("480c9af9".equals(((Device) fragment.devices.get(position)).getProductid())) {
                deviceItemName.setText("智能插座");
            } else if ("8c22a4d6".equals(((Device) fragment.devices.get(position)).getProductid())) {
                deviceItemName.setText("智能插座");
            } else if ("a4dcc167".equals(((Device) fragment.devices.get(position)).getProductid())) {
                deviceItemName.setText("空气净化器");
            }
        } else {
            deviceItemName.setText(name);
        }

        // The raw stored name, possibly empty, goes to the listener, which applies the same
        // per-product fallback when it saves.
        deviceItemName.setOnClickListener(new DeviceSelectItemClickListener(this,name,position));
        return convertView;
    }


}
