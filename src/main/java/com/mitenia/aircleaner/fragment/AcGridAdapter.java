/*
 * Backs a grid whose cell 0 is an add cell and whose next cells show the entries of the fragment's
 * acList, one per cell, followed by blank padding cells. getCount sizes the grid, and getView
 * binds each cell through a GridItemHolder cached in the view's tag. getItem and getItemId shift
 * the grid position down by one to skip the add cell.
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
import com.mitenia.aircleaner.dao.Ac;

/**
 * Grid for air conditioners; it shows acList and, like the device grid, takes its cell count from
 * its list.
 */
class AcGridAdapter extends BaseAdapter
{

	/**
	 * Owner whose acList is read on every count and bind; the adapter keeps no list of its own.
	 */
	final DeviceManageFragment fragment;

	public AcGridAdapter(DeviceManageFragment fragment, Context context)
	{
		this.fragment = fragment;
	}

	// Pads the grid to full rows of three, sized by acList.
	public int getCount()
	{
		// Nine cells make three full rows, enough for the add cell and up to eight entries; e.g. 9
		// entries give 1 + 9 = 10, 10 % 3 == 1, so 12 cells with two blanks.
		int count = 9;
		if (fragment.acList.size() > 8)
		{
			if ((1 + fragment.acList.size()) % 3 == 0)
				count = 1 + fragment.acList.size();
			else
			if ((1 + fragment.acList.size()) % 3 == 1)
				count = 1 + fragment.acList.size() + 2;
			else
			if ((1 + fragment.acList.size()) % 3 == 2)
				count = 1 + fragment.acList.size() + 1;
		}
		return count;
	}

	public Object getItem(int position)
	{
		return fragment.acList.get(position - 1);
	}

	public long getItemId(int position)
	{
		return position - 1;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		GridItemHolder holder;
		// Each cell is a third of the grid's height, so three rows fill the visible area; this is
		// set on every bind, recycled views included.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight() / 3);
		if (view == null)
		{
			holder = new GridItemHolder();
			view = View.inflate(fragment.getActivity(), R.layout.devicecenter_item, null);
			holder.icon = (ImageView)view.findViewById(R.id.gridview_device_imgeview);
			holder.label = (TextView)view.findViewById(R.id.gridview_device_textview);
			holder.label.setTypeface(((MainActivity)fragment.getActivity()).iconTypeface);
			view.setTag(holder);
		} else
		{
			holder = (GridItemHolder)view.getTag();
		}
		view.setLayoutParams(layoutParams);
		if (position == 0)
		{
			holder.icon.setBackgroundResource(R.mipmap.robot_added);
			holder.label.setText("\u6DFB\u52A0\u8BBE\u5907");
		}
		else
		if (fragment.acList.size() > 0)
		{
			Ac ac = null;
			// Positions past the list end are padding cells, so ac stays null there and is only
			// read in the else branch below.
			if (position <= fragment.acList.size())
				ac = (Ac)fragment.acList.get(position - 1);
			if (position > fragment.acList.size())
			{
				holder.label.setText("");
				// Alpha 00 in the #AARRGGBB form makes the icon background fully transparent,
				// clearing whatever icon a recycled view still shows.
				holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
			} else
			{
				holder.label.setText(ac.getName());
				holder.icon.setBackgroundResource(R.mipmap.ac_on);
			}
		}
		else
		{
			holder.label.setText("");
			holder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		return view;
	}

}
