/*
 * Supplies the fragment's pageViews list to a ViewPager. Each page is added when the pager asks
 * for it and removed when the pager drops it. refresh must be called after pageViews changes so
 * that the pager reads the count again.
 */
package com.mitenia.aircleaner.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over owner.pageViews; every entry is cast to View, so each one must be a View.
 */
class GalleryPagerAdapter extends PagerAdapter {
    GalleryPagerAdapter(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page itself is returned as its key, and isViewFromObject matches that key by
        // identity.
        container.addView(((View)owner.pageViews.get(position)).getRootView());
        return owner.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
