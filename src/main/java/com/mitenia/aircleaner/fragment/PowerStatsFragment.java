/*
 * Shows power statistics for one device in a two-page pager with a sliding tab indicator.
 * onCreateView first measures the indicator. It then reads the product id, MAC and login id from
 * preferences, loads the monthly counts for the year so far, stages current and today power under
 * shared keys, and attaches the pager, its adapter and its page-change listener. The adapter and
 * the listener read and write this fragment's package-level fields directly, so those fields are
 * shared state. Tapping either tab switches pages, and tapping the title toggles the main
 * activity's slide menu.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressLint("ValidFragment")
public class PowerStatsFragment extends BaseFragment implements View.OnClickListener {
    View rootView;
    /**
     * Margin in pixels on each side of an indicator slot; the indicator slides by three of these
     * plus indicatorWidth.
     */
    int tabOffset;
    int indicatorWidth;
    private ViewPager viewPager;
    private PowerPagerAdapter pagerAdapter;
    private TextView tabLeft;
    private TextView tabRight;
    TextView totalText;
    private Matrix indicatorMatrix = new Matrix();

    public PowerStatsFragment() {
    }

    public PowerStatsFragment(Context context) {

    }

    String pushProductId, pushMac;
    private String currentLoginId;
    int monthCount = 0;
    String logTag = "JackcountFragment";
    TextView currentPowerText, todayPowerText, lastMonthText;
    Animation slideAnimation;
    int currentPage = 0;
    View indicatorView;
    /**
     * Static, so all instances share the array and each loadPowerData call replaces it; index i
     * holds the count for month i, with 0 for January.
     */
    static String[] monthlyCounts;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.frag_jack_count, container, false);
        // Runs before initViews so that tabOffset and indicatorWidth are set before the
        // page-change listener that uses them is attached.
        initIndicator();
        initViews();
        return rootView;
    }

    private void initViews() {
        initView(rootView);
        // These three values must be read before loadPowerData, which builds its preference keys
        // from them.
        pushProductId = SharedPrefsUtil.getString(context, "push_puduct_id", "");
        pushMac = SharedPrefsUtil.getString(context, "push_mac", "");
        currentLoginId = SharedPrefsUtil.getString(context, "login_id", "");

        loadPowerData();
        tabLeft = (TextView) rootView.findViewById(R.id.tab_position0);
        tabRight = (TextView) rootView.findViewById(R.id.tab_position1);
        tabLeft.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tabRight.setTypeface(((MainActivity) getActivity()).iconTypeface);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        titleText.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(new PowerPageChangeListener(this));
        pagerAdapter = new PowerPagerAdapter(this);
        titleText.setText("电量统计");
        viewPager.setAdapter(pagerAdapter);
        tabLeft.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    private void loadPowerData() {
        String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        Calendar calendar = Calendar.getInstance();
        // The month is taken in the fixed GMT+8 zone, not in the device's zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        // Calendar months start at 0, so in March monthCount is 3 and counts are loaded for Jan,
        // Feb and Mar.
        monthCount = calendar.get(Calendar.MONTH) + 1;

        // One stored count per month, from January up to the current month
        monthlyCounts = new String[monthCount];
        for (int i = 0; i < monthCount; i++) {
            // The key is productId/mac followed by the login id, the month name and _jackcount; an
            // empty or missing value becomes "0".
            if (TextUtils.isEmpty(SharedPrefsUtil.getString(context, pushProductId + "/" + pushMac + currentLoginId + month[i] + "_jackcount", ""))) {
                monthlyCounts[i] = "0";
            } else {
                monthlyCounts[i] = SharedPrefsUtil.getString(context, pushProductId + "/" + pushMac + currentLoginId + month[i] + "_jackcount", "0");
            }
        }
        // These keys include the login id; the page-change listener rereads them.
        SharedPrefsUtil.putString(context, "currentpower", SharedPrefsUtil.getString(context, pushProductId + "/" + pushMac + currentLoginId + "output_power", "0"));
        SharedPrefsUtil.putString(context, "todaypower", SharedPrefsUtil.getString(context, pushProductId + "/" + pushMac + currentLoginId + "battery", "0"));

    }


    private void initIndicator() {
        indicatorView = rootView.findViewById(R.id.power_indicator);
        indicatorWidth = indicatorView.getWidth();
        // Splits the width left after three indicators into six margins, one on each side of three
        // slots: a 1080-pixel screen with a 200-pixel indicator gives (1080 - 600) / 6 = 80.
        tabOffset = (getResources().getDisplayMetrics().widthPixels - indicatorWidth * 3) / 6;
        indicatorMatrix.setTranslate(tabOffset, 0);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to the statistics agent under the same page name, paired
        // across onResume and onPause.
        StatsAgent.onPageStart("JackCountFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPageEnd("JackCountFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_position0:
                // setCurrentItem is called only when the other page is showing, so tapping the
                // current tab does nothing.
                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tab_position1:
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.title_txt:
                getMainActivity().getSlideMenu().toggle();
                break;
        }
    }


}
