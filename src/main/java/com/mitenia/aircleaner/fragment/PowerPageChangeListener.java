/*
 * Reacts to page changes in the power statistics pager by sliding the tab indicator between the
 * two tabs and, on moving to the second page, refreshing the current and today power figures. It
 * writes the owner fragment's slideAnimation and currentPage fields, so the direction of each
 * slide depends on the page recorded by the previous call.
 */
package com.mitenia.aircleaner.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class PowerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PowerStatsFragment owner;

    PowerPageChangeListener(PowerStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pos) {
        if (pos == 0 && owner.currentPage == 1) {
            // The slide distance is three tab offsets plus one indicator width; returning to page
            // 0 animates from that distance back to 0.
            owner.slideAnimation = new TranslateAnimation(owner.tabOffset * 3 + owner.indicatorWidth, 0, 0, 0);
        }
        if (pos == 1 && owner.currentPage == 0) {
            owner.slideAnimation = new TranslateAnimation(0, owner.tabOffset * 3 + owner.indicatorWidth, 0, 0);
            // Copies the per-device, per-login readings into the shared currentpower and
            // todaypower keys that the second page's views read; a missing reading is copied as an
            // empty string.
            SharedPrefsUtil.putString(owner.context, "currentpower", SharedPrefsUtil.getString(owner.context, owner.pushProductId + "/" + owner.pushMac + owner.loginId + "output_power", ""));
            SharedPrefsUtil.putString(owner.context, "todaypower", SharedPrefsUtil.getString(owner.context, owner.pushProductId + "/" + owner.pushMac + owner.loginId + "battery", ""));

            // When the stored current power is empty the text keeps its previous value, while an
            // empty today power is shown as 0度.
            if (!TextUtils.isEmpty(SharedPrefsUtil.getString(owner.context, "currentpower", "0"))) {
                owner.currentPowerText.setText(SharedPrefsUtil.getString(owner.context, "currentpower", "0") + "W");
            }
            if (TextUtils.isEmpty(SharedPrefsUtil.getString(owner.context, "todaypower", "0"))) {
                owner.todayPowerText.setText("0度");
            } else {
                owner.todayPowerText.setText(SharedPrefsUtil.getString(owner.context, "todaypower", "0") + "度");
            }
        }

        owner.currentPage = pos;
        // Null until the first switch between the two pages; after that the latest animation runs
        // for 500 ms and setFillAfter keeps the indicator at its end position.
        if (owner.slideAnimation != null) {
            owner.slideAnimation.setDuration(500);
            owner.slideAnimation.setFillAfter(true);
            owner.indicatorView.startAnimation(owner.slideAnimation);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
