/*
 * Shows the current user's saved devices in a list and lets a tap pick one for the slot tagged by
 * the "s" preference. onCreateView inflates the layout, binds the title and back button, and
 * builds the adapter. It then loads the devices from the database and only after that attaches the
 * adapter. DeviceAdapter and DeviceSelectItemClickListener read the package-visible devices,
 * context, deviceTag and TAG fields directly, so those fields are state shared across the three
 * classes.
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
public class DeviceSelectFragment extends BaseFragment {
    private View rootView;
    private ListView deviceList;
    String TAG = "IvdoFragment";
    /**
     * loadDevices replaces this list wholesale. The adapter reads the field on every call rather
     * than keeping its own reference, so the replacement is what the list shows.
     */
    List devices = new ArrayList();
    private DeviceAdapter adapter;
    /**
     * The preference key suffix read from "s". The item click listener appends it to every key it
     * writes.
     */
    String deviceTag;


    public DeviceSelectFragment(){}

    public DeviceSelectFragment(Context context) {
        super(context);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.delicatedevicefragment, container, false);
        initDeviceViews();
        // Runs after the adapter is built and before it is attached, so the ListView gets the
        // loaded devices as soon as it has an adapter.
        loadDevices();
        deviceList.setAdapter(adapter);
        return rootView;
    }

    private void loadDevices() {
        // Only devices whose userid equals the stored login_id are fetched. On a DbException the
        // error is printed and the already cleared list stays in place, so the list shows no rows.
        devices.clear();
        try {
            devices = getMainActivity().dbUtils.findAll(Selector.from(Device.class)
                    .where("userid", "=",
                            SharedPrefsUtil.getString(context,"login_id","")));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void initDeviceViews() {
        initView(rootView);
        deviceTag = SharedPrefsUtil.getString(context,"s","");
        deviceList = (ListView) rootView.findViewById(R.id.dynamicgv_dynamic_activitymember_manager);
        adapter = new DeviceAdapter(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new DeviceSelectBackListener(this));
        titleText=(TextView)rootView.findViewById(R.id.tv_title_text);
        titleText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        titleText.setText("选择设备");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name given to the stats agent matches TAG; the page starts in onResume and ends
        // here.
        com.stats.agent.StatsAgent.onPageEnd("IvdoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("IvdoFragment");
    }
}
