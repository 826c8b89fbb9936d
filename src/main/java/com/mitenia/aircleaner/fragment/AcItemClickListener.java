/*
 * Handles taps on the air-conditioner grid: cell 0 opens HongwaiAddFragment, a filled cell records
 * its grid position and opens AcFragment, and padding cells do nothing. Both acting branches hide
 * the main tab bar before swapping fragments.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class AcItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final TabPagerAdapter pagerAdapter;

	AcItemClickListener(TabPagerAdapter adapter)
	{
		pagerAdapter = adapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (position == 0)
		{
			pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(View.GONE);
			pagerAdapter.fragment.replaceFragment(new HongwaiAddFragment(pagerAdapter.fragment.context));
		} else
		if (position <= pagerAdapter.fragment.acList.size())
		{
			pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(View.GONE);
			// Stores the 1-based grid position, not the list index; position 3 saves "3" under the
			// login id followed by "ac_position".
			SharedPrefsUtil.putString(pagerAdapter.fragment.context, pagerAdapter.fragment.loginId + "ac_position", "" + position);
			pagerAdapter.fragment.replaceFragment(new AcFragment(pagerAdapter.fragment.context));
		}
	}
}
