/*
 * A long press on a device label opens the delete dialog for the grid position captured when the
 * label was bound, and the press is consumed.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class DeviceLongClickListener implements View.OnLongClickListener
{


	final DeviceGridAdapter adapter;
	final int position;

	DeviceLongClickListener(DeviceGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onLongClick(View view)
	{
		adapter.fragment.showDeleteDeviceDialog(position);
		return true;
	}
}
