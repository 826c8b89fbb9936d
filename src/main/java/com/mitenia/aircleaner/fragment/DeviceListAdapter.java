/*
 * Adapts IvdoFragment.devices for the device list, reading that field on every call, so it follows
 * loadDevices when it reassigns the field. Each row's label comes from the database row matching
 * the element's mac and product id and the stored login_id, not from the list element itself. A
 * tap goes to DeviceItemClickListener with that label and the row position.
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

class DeviceListAdapter extends BaseAdapter {
    final IvdoFragment fragment;

    DeviceListAdapter(IvdoFragment fragment) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = null;
        TextView nameText;
        // Reuses the recycled row when the ListView passes one, so only new rows are inflated.
        if (null == convertView) {
            rootView = View.inflate(fragment.getActivity(), R.layout.listitem_ivdo, null);
        } else {
            rootView = convertView;
        }
        nameText = (TextView) rootView.findViewById(R.id.deviceid_iv_do);
        nameText.setTypeface(((MainActivity) fragment.getActivity()).iconTypeface);
        Device device = null;
        try {
            device = fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", ((Device) fragment.devices.get(position)).getMac()).and("userid", "=", SharedPrefsUtil.getString(fragment.context, "login_id", "")).and("productid", "=", ((Device) fragment.devices.get(position)).getProductid()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        String deviceName;
        deviceName = device.getName();
        // An empty stored name shows as 智能插座 whatever the product id, but the empty string itself
        // is passed on so the click listener can choose its own fallback label.
        if (TextUtils.isEmpty(deviceName)) {
            if ("480c9af9".equals(((Device) fragment.devices.get(position)).getProductid())) {
                nameText.setText("智能插座");
            }  else {
                nameText.setText("智能插座");

            }
        }else{
            nameText.setText(deviceName);
        }
        nameText.setOnClickListener(new DeviceItemClickListener(this, deviceName, position));
        return rootView;
    }
}
