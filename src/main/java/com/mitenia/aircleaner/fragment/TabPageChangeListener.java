/*
 * Moves the tab indicator when the pager settles on a page. onPageSelected builds a
 * TranslateAnimation from the x of the page in fragment.currentPage to the x of the new page and
 * keeps it in fragment.slideAnimation. It then records the new page and runs the animation for 500
 * ms with fill-after, so the indicator stays where it ends. Each page's x is built from
 * fragment.indicatorWidth and indicatorOffset.
 */
package com.mitenia.aircleaner.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.mitenia.aircleaner.R;

class TabPageChangeListener
	implements ViewPager.OnPageChangeListener
{

	final DeviceManageFragment fragment;
	
	/**
	 * Scroll progress is ignored; only the final page selection moves the indicator.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	 
 
	TabPageChangeListener(DeviceManageFragment deviceManageFragment) {
		this.fragment=deviceManageFragment;
	}

	@Override
	public void onPageSelected(int position)
	{
		if (position == 0)
		{
			if (fragment.currentPage == 1)
			{
				// E.g. with width 100 and offset 10, going back from page 1 slides the indicator
				// from 130 to 0, and from page 2 from 240 to 0.
				fragment.slideAnimation = new TranslateAnimation(fragment.indicatorWidth + fragment.indicatorOffset * 3, 0.0F, 0.0F, 0.0F);
			} else
			if (fragment.currentPage == 2)
			{
				fragment.slideAnimation = new TranslateAnimation(2 * fragment.indicatorWidth + fragment.indicatorOffset * 4, 0.0F, 0.0F, 0.0F);
			}
		}
		else
		if (position == 1)
		{
			if (fragment.currentPage == 0)
			{
				fragment.slideAnimation = new TranslateAnimation(0.0F, fragment.indicatorWidth + fragment.indicatorOffset * 3, 0.0F, 0.0F);
			} else
			if (fragment.currentPage == 2)
			{
				fragment.slideAnimation = new TranslateAnimation(2 * fragment.indicatorWidth + fragment.indicatorOffset * 4, fragment.indicatorWidth + fragment.indicatorOffset * 2, 0.0F, 0.0F);
			} else
			{
				// With a previous page other than 0 or 2, the indicator jumps in 5 ms to its
				// page-1 x and gets the accent background, and the method returns with currentPage
				// left unchanged.
				fragment.slideAnimation = new TranslateAnimation(0.0F, fragment.indicatorWidth + fragment.indicatorOffset * 2, 0.0F, 0.0F);
				fragment.slideAnimation.setDuration(5L);
				fragment.slideAnimation.setFillAfter(true);
				fragment.indicatorView.setBackgroundResource(R.color.accent);
				fragment.indicatorView.startAnimation(fragment.slideAnimation);
				return;
			}
		}
		else
		if (position == 2)
		{
			if (fragment.currentPage == 0)
			{
				fragment.slideAnimation = new TranslateAnimation(0.0F, 2 * fragment.indicatorWidth + fragment.indicatorOffset * 4, 0.0F, 0.0F);
			} else
			if (fragment.currentPage == 1)
			{
				fragment.slideAnimation = new TranslateAnimation(fragment.indicatorWidth + fragment.indicatorOffset * 2, 2 * fragment.indicatorWidth + fragment.indicatorOffset * 4, 0.0F, 0.0F);
			} else
			{
				// Same jump as for page 1, here to the page-2 x, and currentPage is again left
				// unchanged.
				fragment.slideAnimation = new TranslateAnimation(0.0F, 2 * fragment.indicatorWidth + fragment.indicatorOffset * 4, 0.0F, 0.0F);
				fragment.slideAnimation.setDuration(5L);
				fragment.slideAnimation.setFillAfter(true);
				fragment.indicatorView.setBackgroundResource(R.color.accent);
				fragment.indicatorView.startAnimation(fragment.slideAnimation);
				return;
			}
		}
		// If no branch above built a new animation, slideAnimation still holds the last one built,
		// which is started again if not null.
		fragment.currentPage = position;
		if (fragment.slideAnimation != null)
		{
			fragment.slideAnimation.setDuration(500L);
			// Fill-after keeps the indicator at the end x once the animation finishes.
			fragment.slideAnimation.setFillAfter(true);
			fragment.indicatorView.startAnimation(fragment.slideAnimation);
		}
	}


}
