package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long click on a real AC cell asks to delete it; the event is always consumed.
 */
class AcItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener
{

	final TabPagerAdapter pagerAdapter;

	AcItemLongClickListener(TabPagerAdapter tabpageradapter)
	{
		pagerAdapter = tabpageradapter;
	}

	public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
	{
		if (i != 0 && i <= pagerAdapter.fragment.acList.size())
			pagerAdapter.fragment.showDeleteAcDialog(i);
		return true;
	}
}
