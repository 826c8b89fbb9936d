/*
 * Supplies the three pages of the device-management pager. Each page calls fragment.refreshHost,
 * inflates the same grid layout, stores its GridView in a field of the fragment, and wires an
 * adapter and listeners. Page 0 gets ownDeviceAdapter with DeviceGridClickListener and
 * DeviceItemLongClickListener. Page 1 gets sharedDeviceAdapter with the air-conditioner tap and
 * long-press handlers, and page 2 gets familyAdapter with a tap handler only.
 */
package com.mitenia.aircleaner.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mitenia.aircleaner.R;

class TabPagerAdapter extends PagerAdapter
{

	final DeviceManageFragment fragment;

	TabPagerAdapter(DeviceManageFragment fragment)
	{
		this.fragment = fragment;
	}

	public int getCount()
	{
		return 3;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = null;
		if (position == 0)
		{
			fragment.refreshHost();
			view = View.inflate(fragment.context, R.layout.gridview, null);
			// Each call overwrites the fragment's field, so it points at the GridView last built
			// for this page.
			fragment.gridViewDevices = (GridView)view.findViewById(R.id.view_tab_gridview);
			fragment.gridViewDevices.setAdapter(fragment.ownDeviceAdapter);
			fragment.gridViewDevices.setOnItemClickListener(new DeviceGridClickListener(this));
			fragment.gridViewDevices.setOnItemLongClickListener(new DeviceItemLongClickListener(this));
		} else
		if (position == 1)
		{
			fragment.refreshHost();
			view = View.inflate(fragment.context, R.layout.gridview, null);
			fragment.gridViewShared = (GridView)view.findViewById(R.id.view_tab_gridview);
			fragment.gridViewShared.setAdapter(fragment.sharedDeviceAdapter);
			fragment.gridViewShared.setOnItemClickListener(new AcItemClickListener(this));
			fragment.gridViewShared.setOnItemLongClickListener(new AcItemLongClickListener(this));
		} else
		if (position == 2)
		{
			fragment.refreshHost();
			view = View.inflate(fragment.context, R.layout.gridview, null);
			fragment.gridViewFamily = (GridView)view.findViewById(R.id.view_tab_gridview);
			fragment.gridViewFamily.setAdapter(fragment.familyAdapter);
			fragment.gridViewFamily.setOnItemClickListener(new FamilyGridItemClickListener(this));
		}
		// The inflated view is also the page key: isViewFromObject compares by identity, and
		// destroyItem removes that same view.
		container.addView(view);
		return view;
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

}
