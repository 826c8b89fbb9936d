/*
 * A long press on a device cell starts a rename. A device whose isowner is "0" gets a toast and
 * nothing else. Any other device has its product id, MAC, name and room stored in preferences,
 * then the tab bar is hidden and ResetNameAndPlaceFragment opens. The add cell and padding cells
 * are ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class DeviceItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener
{

	final TabPagerAdapter pagerAdapter;

	DeviceItemLongClickListener(TabPagerAdapter tabPagerAdapter)
	{
		pagerAdapter = tabPagerAdapter;
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		if (position <= pagerAdapter.fragment.devices.size() && position != 0)
			if ("0".equals(((Device)pagerAdapter.fragment.devices.get(position - 1)).getIsowner()))
			{
				ToastUtil.showToast((MainActivity)pagerAdapter.fragment.context, "\u6B64\u7528\u6237\u4E0D\u80FD\u8FDB\u884C\u6539\u540D\u64CD\u4F5C");
			} else
			{
				String productid = ((Device)pagerAdapter.fragment.devices.get(position - 1)).getProductid();
				String mac = ((Device)pagerAdapter.fragment.devices.get(position - 1)).getMac();
				// Values go under fixed keys, replacing those written for any device renamed
				// before.
				SharedPrefsUtil.putString(pagerAdapter.fragment.context, "product_id", productid);
				SharedPrefsUtil.putString(pagerAdapter.fragment.context, "mac", mac);
				SharedPrefsUtil.putString(pagerAdapter.fragment.context, "resetname", ((Device)pagerAdapter.fragment.devices.get(position - 1)).getName());
				SharedPrefsUtil.putString(pagerAdapter.fragment.context, "resetroom", ((Device)pagerAdapter.fragment.devices.get(position - 1)).getRoom());
				pagerAdapter.fragment.getMainActivity().tabBarLayout.setVisibility(View.GONE);
				pagerAdapter.fragment.replaceFragment(new ResetNameAndPlaceFragment(pagerAdapter.fragment.context));
			}
		// Returns true for every position, so the long press is always consumed.
		return true;
	}
}
