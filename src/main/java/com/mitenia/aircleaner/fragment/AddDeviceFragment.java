/*
 * Lets the user pick one of their stored devices from a spinner. loadDevices queries the local
 * database for devices of the logged-in user. It then builds a label list whose index 0 is a
 * placeholder and whose index i+1 names devices.get(i), using a type label when the stored name is
 * empty. initView turns those labels into the spinner's adapter and hands the fragment to
 * AddDeviceSelectListener, which reads devices with the same one-step offset. onCreateView must
 * inflate rootView before initView runs, since every view lookup goes through it.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddDeviceFragment extends BaseFragment implements View.OnClickListener {
    private Spinner spinner;


    private ArrayAdapter adapter;
    /*** UI ***/
    private View rootView;

    /*** UI Logic ***/
    List devices = new ArrayList();
    private String[] deviceNames;
    private List deviceLabels = new ArrayList();


    public AddDeviceFragment() {
    }

    public AddDeviceFragment(Context context) {
        super(context);
    }


    /**
     * Sizes the array to the list so toArray fills it in place; an empty list gives a zero-length
     * array.
     */
    public static String[] toStringArray(List<String> list) {
        String[] array = new String[list.size()];
        list.toArray(array);
        return array;
    }

    private void loadDevices() {

        // Clearing first means a failed query leaves devices empty instead of holding a previous
        // result.
        devices.clear();

        try {
            devices = getMainActivity().dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector
                    .from(Device.class).where("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        deviceLabels.clear();
        // The placeholder keeps each label position one ahead of its device position.
        deviceLabels.add("请选择设备");

        for (int i = 0; i < devices.size(); i++) {
            Device device;
            try {
                // Each device is read again by mac, user id and product id, and its name comes
                // from that record.
                device = getMainActivity().dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector
                        .from(Device.class).where("mac", "=", ((Device) devices.get(i)).getMac()).and("userid", "="
                                , SharedPrefsUtil.getString(context, "login_id", "")).and("productid", "=",
                                ((Device) devices.get(i)).getProductid()));
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
                // device is left null on failure and is dereferenced just below.
                device = null;
            }

            String name = device.getName();

            // An unnamed device gets a label for its type, so the labels stay in step with devices.
            if (TextUtils.isEmpty(name)) {
                // The same product id is what AddDeviceSelectListener checks before opening
                // PanelFragment.
                if ("480c9af9".equals(((Device) devices.get(i)).getProductid())) {
                    deviceLabels.add("智能插座");
                } else if ("a4dcc167".equals(((Device) devices.get(i)).getProductid())) {
                    deviceLabels.add("空气净化器");
                } else {
                    deviceLabels.add("其他设备");
                }
            } else {
                deviceLabels.add(name);
            }
        }

        // A new array is built on each call, so the adapter keeps the labels from when it was
        // made.
        deviceNames = toStringArray(deviceLabels);
    }

    private void initView() {

        initView(rootView);
        titleText.setText("添加常用设置");
        backButton.setVisibility(View.VISIBLE);
        // Must come before the adapter below, which is built from deviceNames.
        loadDevices();

        spinner = (Spinner) rootView.findViewById(R.id.spinner);
        backButton.setOnClickListener(this);

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                deviceNames);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        // The listener gets the fragment itself so it can read devices when an item is selected.
        spinner.setOnItemSelectedListener(new AddDeviceSelectListener(this));

        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.getMainActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.acc_fragment_add_shortcut, container, false);
        initView();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("AddshortcutFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the page on resume and ending it on pause brackets the time this screen is in
        // front under one label.
        com.stats.agent.StatsAgent.onPageStart("AddshortcutFragment");
    }
}
