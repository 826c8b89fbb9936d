/*
 * A long press on a filled air-conditioner cell opens the delete dialog with its 1-based grid
 * position; the add cell and padding cells are ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

class AcItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener
{

	final TabPagerAdapter pagerAdapter;

	AcItemLongClickListener(TabPagerAdapter adapter)
	{
		pagerAdapter = adapter;
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		if (position != 0 && position <= pagerAdapter.fragment.acList.size())
			pagerAdapter.fragment.showDeleteAcDialog(position);
		// True in every case, so the long press is consumed even when nothing happened.
		return true;
	}
}
