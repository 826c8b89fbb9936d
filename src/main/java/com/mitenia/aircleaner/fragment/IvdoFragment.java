/*
 * Lists the logged-in user's saved devices, except product id a4dcc167, from the local database so
 * one can be picked for an event. onCreateView builds the views and the adapter, then loads the
 * devices, then attaches the adapter. The adapter reads the devices field on every call, so it
 * still sees the list that loadDevices swaps in.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IvdoFragment extends BaseFragment {
    /**
     * Read from preference "s" in initViews; DeviceItemClickListener appends it to the keys it
     * writes.
     */
    String sessionId;
    List devices = new ArrayList<>();
    private View rootView;
    private ListView deviceList;
    private DeviceListAdapter adapter;

    public IvdoFragment() {
    }

    @SuppressLint("ValidFragment")
    public IvdoFragment(Context context) {
        super(context);
    }

    private void loadDevices() {
        // The list is emptied first, so a DbException leaves it empty rather than holding the
        // previous load.
        devices.clear();
        try {
            devices = getMainActivity().dbUtils.findAll(Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")).and("productid", "!=", "a4dcc167"));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        initView(rootView);
        sessionId = SharedPrefsUtil.getString(context, "s", "");
        deviceList = (ListView) rootView.findViewById(R.id.devicelist);
        adapter = new DeviceListAdapter(this);
        backButton.setVisibility(View.VISIBLE);
        // Back here goes through the activity's own back handling via BackClickListener.
        backButton.setOnClickListener(new BackClickListener(this));
        // titleText is looked up again by id after initView, then given the activity's icon
        // typeface and the title.
        titleText = (TextView) rootView.findViewById(R.id.titletext);
        titleText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        titleText.setText("选择设备");
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_iv_do, container, false);
        initViews();
        loadDevices();
        deviceList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("IvdoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("IvdoFragment");
    }

}
