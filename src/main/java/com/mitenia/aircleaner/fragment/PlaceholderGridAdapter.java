/*
 * Grid adapter with the add cell at position 0 and every other cell drawn blank, with an empty
 * label and a transparent icon. Its cell count follows the owner's device list, padded as in the
 * other grids. Most blank cells also get a long-click listener on the label that swallows the
 * press.
 */
package com.mitenia.aircleaner.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;

class PlaceholderGridAdapter extends BaseAdapter
{
	final DeviceManageFragment	owner;


	public PlaceholderGridAdapter(DeviceManageFragment owner, Context context)
	{
		this.owner = owner;
	}

	// Pads the grid to full rows of three, sized by the device list.
	public int getCount()
	{
		// Same sizing as the device grid: nine cells up to eight devices, then rounded up to a
		// multiple of three; e.g. 13 devices give 1 + 13 = 14, 14 % 3 == 2, so 15 cells.
		int count = 9;
		if (owner.devices.size() > 8)
		{
			if ((1 + owner.devices.size()) % 3 == 0)
				count = 1 + owner.devices.size();
			else
			if ((1 + owner.devices.size()) % 3 == 1)
				count = 1 + owner.devices.size() + 2;
			else
			if ((1 + owner.devices.size()) % 3 == 2)
				count = 1 + owner.devices.size() + 1;
		}
		return count;
	}

	public Object getItem(int position)
	{
		return owner.familyList.get(position - 1);
	}

	public long getItemId(int position)
	{
		return position - 1;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		GridItemHolder holder;
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight() / 3);
		if (view == null)
		{
			holder = new GridItemHolder();
			view = View.inflate(owner.getActivity(), R.layout.devicecenter_item, null);
			holder.icon = (ImageView)view.findViewById(R.id.gridview_device_imgeview);
			holder.label = (TextView)view.findViewById(R.id.gridview_device_textview);
			holder.label.setTypeface(((MainActivity)owner.getActivity()).iconTypeface);
			view.setTag(holder);
		} else
		{
			holder = (GridItemHolder)view.getTag();
		}
		view.setLayoutParams(params);
		if (position == 0)
		{
			holder.icon.setBackgroundResource(R.mipmap.robot_added);
			holder.label.setText("\u6DFB\u52A0\u8BBE\u5907");
		}
		else
		{
			// When acList is not empty, cells past its end return early, before the no-op
			// long-click listener is attached; all other non-add cells get it.
			if (owner.acList.size() > 0)
			{
				Device device = null;
				if (position <= owner.devices.size())
					device = (Device)owner.devices.get(position - 1);
				if (position > owner.acList.size())
				{
					holder.label.setText("");
					holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
					return view;
				}
				holder.label.setText("");
				holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
			}
			 
			holder.label.setOnLongClickListener(new NoOpLongClickListener(this));
			holder.label.setText("");
			holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		return view;
	}

}
