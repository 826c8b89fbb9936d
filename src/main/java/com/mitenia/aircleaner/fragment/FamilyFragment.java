/*
 * Screen with two stacked lists. onCreateView inflates the layout, then initViews sets up the
 * header through BaseFragment's initView, sets a fixed title, and gives lv_upper a
 * PlaceListAdapter and lv_lower a ProductListAdapter. onResume and onPause report page start and
 * end to StatsAgent under one page name.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mitenia.aircleaner.R;

/**
 * Suppresses the lint check that fragments keep only a default constructor; the system recreates
 * the fragment through the no-argument one below.
 */
@SuppressLint("ValidFragment")
public class FamilyFragment extends BaseFragment
{

	private PlaceListAdapter accountAdapter;
	private ListView accountList;
	private ProductListAdapter familyAdapter;
	private ListView familyList;
	private View rootView;



	public FamilyFragment(Context context)
	{}

	public FamilyFragment()
	{}

	private void initViews()
	{
		// rootView must already be inflated, so initViews runs only after the inflate in
		// onCreateView.
		initView(rootView);
		titleText.setText("\u5BB6\u4EBA\u8D26\u53F7\u5217\u8868");
		familyList = (ListView)rootView.findViewById(R.id.lv_lower);
		accountList = (ListView)rootView.findViewById(R.id.lv_upper);
		accountAdapter = new PlaceListAdapter(this);
		familyAdapter = new ProductListAdapter(this);
		accountList.setAdapter(accountAdapter);
		familyList.setAdapter(familyAdapter);
	}

	public boolean isBackHandled()
	{
		// Returns false unconditionally; the fragment does no back-press work of its own.
		return false;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_myfamily, container, false);
		initViews();
		return rootView;
	}

	public void onPause()
	{
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the two calls pair
		// up.
		com.stats.agent.StatsAgent.onPageEnd("MyFamilyFragment");
	}

	public void onResume()
	{
		super.onResume();
		com.stats.agent.StatsAgent.onPageStart("MyFamilyFragment");
	}
}
