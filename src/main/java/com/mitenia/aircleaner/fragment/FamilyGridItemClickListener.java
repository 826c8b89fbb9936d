package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Family grid handler: only the add cell at position 0 reacts, opening the add-device screen.
 */
class FamilyGridItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final TabPagerAdapter pagerAdapter;

	FamilyGridItemClickListener(TabPagerAdapter tabpageradapter)
	{
		pagerAdapter = tabpageradapter;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		if (i == 0)
		{
			pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(8);
			pagerAdapter.fragment.replaceFragment(new AddDeviceFragment(pagerAdapter.fragment.context));
		}
	}
}
