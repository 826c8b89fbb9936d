/*
 * Tap handler for the third tab's grid: only cell 0 reacts, hiding the tab bar and opening
 * AddDeviceFragment, and every other cell is ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

class FamilyGridItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final TabPagerAdapter pagerAdapter;

	FamilyGridItemClickListener(TabPagerAdapter tabPagerAdapter)
	{
		pagerAdapter = tabPagerAdapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (position == 0)
		{
			pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(View.GONE);
			pagerAdapter.fragment.replaceFragment(new AddDeviceFragment(pagerAdapter.fragment.context));
		}
	}
}
