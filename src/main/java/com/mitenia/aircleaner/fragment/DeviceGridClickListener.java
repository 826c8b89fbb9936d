/*
 * Handles taps on the device grid. Cell 0 saves a random number under "s1" and opens
 * EasyLinkSearchFragment, and padding cells do nothing. A device cell saves its MAC and product id
 * to preferences, then opens a screen chosen by product id.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.Random;

class DeviceGridClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final TabPagerAdapter pagerAdapter;

	DeviceGridClickListener(TabPagerAdapter tabPagerAdapter)
	{
		pagerAdapter = tabPagerAdapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			Random random = new Random();
			// Any int, negative ones included, is stored as its decimal string.
			String randomValue = String.valueOf(random.nextInt());
			SharedPrefsUtil.putString(this.pagerAdapter.fragment.context, "s1", randomValue);
			this.pagerAdapter.fragment.replaceFragment(
					new EasyLinkSearchFragment(this.pagerAdapter.fragment.context));
			return;
		default:
			// Positions past the last device are padding cells.
			if (position > this.pagerAdapter.fragment.devices.size()) {
				return;
			} else {
				String mac = ((Device) this.pagerAdapter.fragment.devices.get(position - 1)).getMac();
				String productid = ((Device) this.pagerAdapter.fragment.devices.get(position - 1)).getProductid();
				// These keys are written for every device cell, even when its product id leads to
				// no screen below.
				SharedPrefsUtil.putString(this.pagerAdapter.fragment.getActivity(), "push_mac", mac);
				SharedPrefsUtil.putString(this.pagerAdapter.fragment.getActivity(), "push_puduct_id", productid);
				if("480c9af9".equals(productid) || "8c22a4d6".equals(productid)){
					// Adds the detail screen over the grid instead of replacing it, with enter,
					// exit, pop-enter and pop-exit animations, and puts it on the back stack so
					// back removes it.
					this.pagerAdapter.fragment.getFragmentManager().beginTransaction()
							.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
							.addToBackStack(null).add(R.id.container,
							new DeviceDetailFragment(this.pagerAdapter.fragment.context)).commit();
					this.pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(View.GONE);
				}else if("a4dcc167".equals(productid)){
					this.pagerAdapter.fragment.replaceFragment(
							new CleanerFragment(this.pagerAdapter.fragment.context));
				}

				// Product ids other than the three checked above reach here with only the
				// preferences written.
				return;

			}
		}
	}
}
