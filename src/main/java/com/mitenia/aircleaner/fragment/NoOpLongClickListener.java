/*
 * Long-click handler that does nothing but return true, so the press is consumed.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener
{

	final PlaceholderGridAdapter adapter;

	NoOpLongClickListener(PlaceholderGridAdapter gridAdapter)
	{
		this.adapter=gridAdapter;
	}

	public boolean onLongClick(View view)
	{
		return true;
	}

}
