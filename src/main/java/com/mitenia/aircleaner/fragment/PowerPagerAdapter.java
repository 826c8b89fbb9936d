/*
 * Builds the two pages of the power statistics pager from the owner fragment's state and stored
 * preferences. Page 0 shows the current month's stored count and the sum of all months so far, and
 * page 1 shows current and today power. Each page stores its text views in owner fields, which the
 * page-change listener later updates.
 */
package com.mitenia.aircleaner.fragment;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class PowerPagerAdapter extends PagerAdapter {
    final PowerStatsFragment owner;

    PowerPagerAdapter(PowerStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        if (position == 0) {
            owner.refreshHost();
            v = View.inflate(owner.context, R.layout.frag_jack_last_month, null);
            owner.lastMonthText = (TextView) v.findViewById(R.id.last_month);

            owner.totalText = (TextView) v.findViewById(R.id.total);
            owner.lastMonthText.setTypeface(((MainActivity) owner.getActivity()).iconTypeface);
            owner.totalText.setTypeface(((MainActivity) owner.getActivity()).iconTypeface);
            // Index monthCount - 1 is the current month, because loadPowerData fills monthlyCounts
            // from January up to the current month.
            owner.lastMonthText.setText(owner.monthlyCounts[owner.monthCount - 1] + "度");
            float total = 0;
            // Sums the counts as floats: with March current and counts "1", "2.5" and "0", the
            // total is 3.5. A stored value that is not a number makes Float.parseFloat throw
            // NumberFormatException.
            for (int i = 0; i < owner.monthCount; i++) {
                total = total + Float.parseFloat(owner.monthlyCounts[i]);
            }
            owner.totalText.setText(total + "度");

        } else if (position == 1) {
            owner.refreshHost();
            v = View.inflate(owner.context, R.layout.frag_jack_state, null);
            owner.currentPowerText = (TextView) v.findViewById(R.id.jack_currentpower);
            owner.todayPowerText = (TextView) v.findViewById(R.id.jack_todaypower);
            owner.currentPowerText.setTypeface(((MainActivity) owner.getActivity()).iconTypeface);
            owner.todayPowerText.setTypeface(((MainActivity) owner.getActivity()).iconTypeface);
            LogUtil.logDebug(owner.logTag, "---------curr_power---------------" + SharedPrefsUtil.getString(owner.context, "currentpower", "0"));
            // The default "0" applies only when the key is absent; an empty stored string is shown
            // as 0W.
            if (TextUtils.isEmpty(SharedPrefsUtil.getString(owner.context, "currentpower", "0"))) {
                owner.currentPowerText.setText("0W");
            } else {
                owner.currentPowerText.setText(SharedPrefsUtil.getString(owner.context, "currentpower", "0") + "W");
            }
            if (TextUtils.isEmpty(SharedPrefsUtil.getString(owner.context, "todaypower", "0"))) {
                owner.todayPowerText.setText("0度");
            } else {
                owner.todayPowerText.setText(SharedPrefsUtil.getString(owner.context, "todaypower", "0") + "度");
            }
        }
        // The inflated view is added to the container and also returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // instantiateItem handles only positions 0 and 1, which matches this count.
        return 2;
    }
}
