package com.mitenia.aircleaner.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Moves waterImage along with the page drag, using offsets scaled down by waveOffsetY and shifted by
 * waveOffsetX.
 */
class PageScrollListener implements ViewPager.OnPageChangeListener {
    PageScrollListener(CleanerFragment cleanerFragment) {
        owner=cleanerFragment;
    }
    final CleanerFragment owner;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The first callback with lastValue 0 only records the start point and does not animate.
        if(owner.lastValue==0) {
            owner.lastValue=positionOffsetPixels;
        }
        else {
            // a jump back to 0 from near the right edge is ignored
            if(owner.lastValue>owner.screenWidth-100&&positionOffsetPixels==0) return;

            Animation translateAnimation=new TranslateAnimation(owner.lastValue/owner.waveOffsetY-owner.waveOffsetX, positionOffsetPixels/owner.waveOffsetY-owner.waveOffsetX, 0.0f, 0.0f);
            // The 10 ms duration with fill-after makes each step look immediate and keeps the last
            // position.
            translateAnimation.setDuration(10);
            translateAnimation.setFillAfter(true);
            owner.waterImage.startAnimation(translateAnimation);
            owner.lastValue=positionOffsetPixels;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
