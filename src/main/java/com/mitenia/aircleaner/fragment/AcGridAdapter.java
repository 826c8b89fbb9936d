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

	final DeviceManageFragment fragment;

	public AcGridAdapter(DeviceManageFragment fragment, Context context)
	{
		this.fragment = fragment;
	}

	// Pads the grid to full rows of three, sized by acList.
	public int getCount()
	{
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

	public Object getItem(int i)
	{
		// Shifted by one for the add cell at position 0.
		return fragment.acList.get(i - 1);
	}

	public long getItemId(int i)
	{
		return i - 1;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		GridItemHolder griditemholder;
		AbsListView.LayoutParams Params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewgroup.getHeight() / 3);
		if (view == null)
		{
			griditemholder = new GridItemHolder();
			view = View.inflate(fragment.getActivity(), R.layout.devicecenter_item, null);
			griditemholder.icon = (ImageView)view.findViewById(R.id.gridview_device_imgeview);
			griditemholder.label = (TextView)view.findViewById(R.id.gridview_device_textview);
			griditemholder.label.setTypeface(((MainActivity)fragment.getActivity()).iconTypeface);
			view.setTag(griditemholder);
		} else
		{
			griditemholder = (GridItemHolder)view.getTag();
		}
		view.setLayoutParams(Params);
		if (i == 0)
		{
			griditemholder.icon.setBackgroundResource(R.mipmap.robot_added);
			griditemholder.label.setText("\u6DFB\u52A0\u8BBE\u5907");
		}
		else
		if (fragment.acList.size() > 0)
		{
			Ac ac = null;
			if (i <= fragment.acList.size())
				ac = (Ac)fragment.acList.get(i - 1);
			// Positions past acList are shown as transparent filler cells.
			if (i > fragment.acList.size())
			{
				griditemholder.label.setText("");
				griditemholder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
			} else
			{
				griditemholder.label.setText(ac.getName());
				griditemholder.icon.setBackgroundResource(R.mipmap.ac_on);
			}
		}
		else
		{
			// With an empty acList every non-add cell is blank but stays visible.
			griditemholder.label.setText("");
			griditemholder.icon.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		return view;
	}

}
