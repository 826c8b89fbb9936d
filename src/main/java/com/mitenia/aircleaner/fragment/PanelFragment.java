/*
 * Fragment that inflates the fragment_panel layout and hands it to BaseFragment.initView, with no
 * listeners or state of its own. It reports page start and end to StatsAgent in onResume and
 * onPause, and returns false from isBackHandled.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitenia.aircleaner.R;

@SuppressLint("ValidFragment")
public class PanelFragment extends BaseFragment {

    private View rootView;

    /**
     * This constructor passes the context to BaseFragment, unlike DelayFragment and LightFragment,
     * whose context constructors ignore it.
     */
    public PanelFragment(Context context) {
        super(context);
    }
    public PanelFragment() {
    }

    @Override
    public void onPause() {

        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd(
                "JackPanelFragment");
    }
    @Override
    public void onResume() {

        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("JackPanelFragment");
    }
    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_panel, container, false);
        initViews();

        return rootView;
    }

    private void initViews() {
        initView(rootView);
    }
}
