/*
 * Binds the device grid: cell 0 is the add cell, cells 1 to n show the fragment's devices, and the
 * rest are padding. Binding a device cell also finishes a pending rename kept in shared
 * preferences, writing the new name, room and room image to the local database, the server and the
 * in-memory device, then clearing the pending keys. The icon and label depend on the product id,
 * and for two product ids the icon shows on or off from a last-seen mm:ss time kept in
 * preferences. Each device label gets a long-click listener that opens the delete dialog.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class DeviceGridAdapter extends BaseAdapter
{

	/**
	 * Owner whose devices list is read on every count and bind.
	 */
	final DeviceManageFragment fragment;

	public DeviceGridAdapter(DeviceManageFragment fragment, Context context)
	{
		this.fragment = fragment;
	}

	// Pads the grid (add cell plus devices) to full rows of three, at least nine cells.
	public int getCount()
	{
		// E.g. 10 devices give 1 + 10 = 11, 11 % 3 == 2, so one blank is added for 12 cells; 11
		// devices give 12 with no blank.
		int count = 9;
		if (fragment.devices.size() > 8)
		{
			if ((1 + fragment.devices.size()) % 3 == 0)
				count = 1 + fragment.devices.size();
			else
			if ((1 + fragment.devices.size()) % 3 == 1)
				count = 1 + fragment.devices.size() + 2;
			else
			if ((1 + fragment.devices.size()) % 3 == 2)
				count = 1 + fragment.devices.size() + 1;
		}
		return count;
	}

	public Object getItem(int position)
	{
		return fragment.devices.get(position - 1);
	}

	public long getItemId(int position)
	{
		return (long)(position - 1);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridItemHolder holder;
		// A third of the grid height per row, reapplied to recycled views too.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight() / 3);
		if (convertView == null)
		{
			holder = new GridItemHolder();
			convertView = View.inflate(fragment.getActivity(), R.layout.devicecenter_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.gridview_device_imgeview);
			holder.label = (TextView)convertView.findViewById(R.id.gridview_device_textview);
			holder.label.setTypeface(((MainActivity)fragment.getActivity()).iconTypeface);
			convertView.setTag(holder);
		} else
		{
			holder = (GridItemHolder)convertView.getTag();
		}
		convertView.setLayoutParams(params);
		// Both views are made visible first because the empty-list branch hides them, and a hidden
		// view can be recycled into any cell.
		holder.label.setVisibility(View.VISIBLE);
		holder.icon.setVisibility(View.VISIBLE);
		if (position == 0)
		{
			holder.icon.setBackgroundResource(R.mipmap.robot_added);
			holder.label.setText("\u6DFB\u52A0\u8BBE\u5907");
		}
		else
		if (fragment.devices.size() > 0)
		{

			Device device;
			// Position p shows devices[p - 1]; device stays null only for padding cells, which the
			// next test handles before any use.
			if (position <= fragment.devices.size())
				device = (Device)fragment.devices.get(position - 1);
			else
				device = null;

 			if (position > fragment.devices.size())
			{
				holder.label.setText("");
                holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
			} 
			else
			{
				String mac = device.getMac();
				String productid = device.getProductid();
				// A pending rename matches only when the lowercased MAC and the product id both
				// equal the pending values, so it is applied to a single device, and the pending
				// keys are cleared below once it is applied.
				if (mac.toLowerCase().equals(SharedPrefsUtil.getString(fragment.context, "product_name_mac", ""))
						&& productid.equals(SharedPrefsUtil.getString(fragment.context, "product_name_product_id", "")))
				{
					// Name, room and room image are read from keys built as prefix + productid +
					// "/" + lowercased MAC.
					String name = SharedPrefsUtil.getString(fragment.context, "product_name" + productid + "/" + mac.toLowerCase(), "");
					String room = SharedPrefsUtil.getString(fragment.context, "location" + productid + "/" + mac.toLowerCase(), "");
					String roomImage = SharedPrefsUtil.getString(fragment.context, "roomimage"
							+ productid + "/" + mac.toLowerCase(), "");
					try {
						// The stored row is looked up by product id, the logged-in user id and the
						// MAC, then updated with the new values before the server call.
						Device storedDevice = fragment.getMainActivity().dbUtils
								.findFirst(com.lidroid.xutils.db.sqlite.Selector.
										from(Device.class).
											where("productid ", "=", productid).
											and("userid", "=", SharedPrefsUtil.getString(fragment.context, "login_id", "")).
											and("mac", "=", mac));
						storedDevice.setName(name);
						storedDevice.setRoom(room);
						storedDevice.setRoomimage(roomImage);
						fragment.getMainActivity().dbUtils.update(storedDevice, new String[0]);
						new DeviceApiHelper(fragment.context).updateDevice(mac, name, room, roomImage);
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
					// The in-memory device gets the same values plus isowner "true", which
					// DeviceItemLongClickListener lets through to renaming.
					device.setName(name);
					device.setIsowner("true");
					device.setRoomimage(roomImage);
					device.setRoom(room);
					SharedPrefsUtil.putString(fragment.context, "product_name_product_id", "");
					SharedPrefsUtil.putString(fragment.context, "product_name_mac", "");
					SharedPrefsUtil.putString(fragment.context, "product_name" + productid + "/" + mac, "");
					SharedPrefsUtil.putString(fragment.context, "location" + productid + "/" + mac, "");
 				}
				// A new listener is attached on each bind, so a recycled label always targets the
				// device at its current position.
				holder.label.setOnLongClickListener(new DeviceLongClickListener(this,position));
				if ("480c9af9".equals(productid) || "8c22a4d6".equals(productid))
				{

					String userId = SharedPrefsUtil.getString(fragment.context, "login_id", "");
					// Only minutes and seconds are stored, so the difference is taken round the
					// hour; e.g. now 00:03 and stored 59:58 gives 3 - 3598 + 3600, 5 seconds.
					String nowTime = new SimpleDateFormat("mm:ss").format(new Date());
					// The last-seen time is kept per product id, MAC and user id; with nothing
					// stored, the "00:00" default makes the difference equal the seconds since the
					// hour began, e.g. 754 at mm:ss 12:34, so the icon shows off.
					String lastSeenTime = SharedPrefsUtil.getString(fragment.context, productid + "/" + mac + userId + "time", "00:00");
					String nowMinute = nowTime.split(":")[0];
					// A leading zero is dropped, so "08" becomes "8" and "00" becomes "0"; each
					// part stays a valid integer.
					if (nowMinute.startsWith("0"))
						nowMinute = nowMinute.substring(1);
					String nowSecond = nowTime.split(":")[1];
					if (nowSecond.startsWith("0"))
						nowSecond = nowSecond.substring(1);
					String lastSeenMinute = lastSeenTime.split(":")[0];
					if (lastSeenMinute.startsWith("0"))
						lastSeenMinute = lastSeenMinute.substring(1);
					String lastSeenSecond = lastSeenTime.split(":")[1];
					if (lastSeenSecond.startsWith("0"))
						lastSeenSecond = lastSeenSecond.substring(1);
					// Offline icon when the stored time is more than 6 seconds behind the current mm:ss
					if ((Integer.parseInt(nowMinute) * 60 + Integer.parseInt(nowSecond) -
							Integer.parseInt(lastSeenMinute) * 60 - Integer.parseInt(lastSeenSecond) + 3600) % 3600 > 6)
						holder.icon.setBackgroundResource(R.mipmap.jack_square_off);
					else
						holder.icon.setBackgroundResource(R.mipmap.jack_square_on);

					// This is the same object as device above, read again from the list.
					String deviceName = ((Device)fragment.devices.get(position - 1)).getName();
					if (TextUtils.isEmpty(deviceName))
					{

						// With no name, the label shows a fixed caption followed by the MAC and
						// the product id, each on its own line.
						holder.label.setText("\u667A\u80FD\u63D2\u5EA7\r\n" + device.getMac() + "\r\n" + device.getProductid());
					} else
					{
						holder.label.setText(deviceName);
					}

				} else
				if ("a4dcc167".equals(productid))
				{
					// This product always gets the off icon; no last-seen check is made for it.
					holder.icon.setBackgroundResource(R.mipmap.aircleaner_square_off);
					String deviceName = ((Device)fragment.devices.get(position - 1)).getName();
					if (TextUtils.isEmpty(deviceName))
					{
						holder.label.setText("\u7A7A\u6C14\u51C0\u5316\u5668");
					} else
					{
						holder.label.setText(deviceName);
					}
				} else
				{
					// Any other product id gets the launcher icon and a fixed caption, whatever
					// its stored name.
					holder.icon.setBackgroundResource(R.mipmap.ic_launcher);
					holder.label.setText("\u5176\u4ED6\u8BBE\u5907");
				}
			}
		} else
		{
			// With an empty device list, non-add cells are made invisible instead of blank; every
			// bind above makes them visible again first.
			holder.label.setText((new StringBuilder("position")).append(position).toString());
			holder.label.setVisibility(View.INVISIBLE);
			holder.icon.setBackgroundResource(R.mipmap.ic_launcher);
			holder.icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}


}
