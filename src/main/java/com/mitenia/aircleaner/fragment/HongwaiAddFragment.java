/*
 * Screen for choosing a device from a spinner. When its view is created, it hides the activity's
 * tab bar and loads this login's devices with one fixed product id from the database. Those
 * devices become spinner labels, with a prompt entry first. It also clears the preferences keyed
 * by the login id plus "hongwaiproduct_id" and plus "hongwaimac". Selections go to
 * DeviceSpinnerListener. The back button shows the tab bar again and pops the fragment back stack.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HongwaiAddFragment extends BaseFragment implements
        View.OnClickListener {
    private View rootView;
    Spinner spinner;
    /**
     * Device rows from the last load. Label i+1 describes element i, because the prompt takes
     * index 0.
     */
    List devices = new ArrayList();
    private List deviceLabels = new ArrayList();
    private ArrayAdapter adapter;
    /**
     * Spinner entries in display order, built by loadDevices.
     */
    private String[] deviceNames;
    public HongwaiAddFragment(Context context) {
        super(context);
    }

    public HongwaiAddFragment() {
        super();
    }
    /**
     * Copies the list into a new array of the same size. An empty list gives an empty array, and a
     * non-String element makes toArray throw ArrayStoreException.
     */
    public static String[] toStringArray(List list){
        //声明一个String数组
        String[] array=new String[list.size()];
        //List调用toArray方法将list转换成String型的数组
        list.toArray(array);
        //返回数组
        return array;
    }
    /**
     * Needs rootView to be set, so onCreateView calls this only after inflating the layout.
     */
    private void initView() {
        initView(rootView);
        getMainActivity().tabBarLayout.setVisibility(View.GONE);
        // Runs before the adapter is built, because it fills deviceNames.
        loadDevices();
        // Both values are reset to empty every time the view is created.
        SharedPrefsUtil.putString(context, loginId+"hongwaiproduct_id", "");
        SharedPrefsUtil.putString(context, loginId+"hongwaimac", "");


        titleText.setText("红外识别");
        titleText.setTextColor(Color.BLACK);
        backButton.setVisibility(View.VISIBLE);

        spinner=(Spinner)rootView.findViewById(R.id.hongwaistudy_spinner);
        adapter =new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new DeviceSpinnerListener(this));
        spinner.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);

    }

    private void loadDevices() {
        devices.clear();
        try {
            // Replaces the list with the query result. On a DbException the list stays cleared, so
            // the spinner shows only the prompt.
            devices = getMainActivity().dbUtils.findAll(
                    Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")).and("productid", "=", "8c22a4d6"));
        } catch (com.lidroid.xutils.exception.DbException e1) {
            e1.printStackTrace();
        }
        deviceLabels.clear();
        deviceLabels.add("请选择设备");
        for (int i = 0; i < devices.size(); i++) {
            Device deviceRecord = null;
            try {
                // Each row is fetched again by mac, user and product id to read its stored name.
                deviceRecord = getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", ((Device) devices.get(i)).getMac()).and("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")).and("productid", "=", ((Device) devices.get(i)).getProductid()));
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
            String deviceName = deviceRecord.getName();
            // An empty name falls back to a fixed label chosen by product id. The query has
            // already fixed the product id, so the first fallback is the one taken.
            if (TextUtils.isEmpty(deviceName)) {
                if ("8c22a4d6".equals(((Device) devices.get(i)).getProductid())) {
                    deviceLabels.add("智能插座");
                } else {
                    if ("a4dcc167".equals(((Device) devices.get(i)).getProductid())) {
                        deviceLabels.add("空气净化器");
                    }
                }
            } else {
                deviceLabels.add(deviceName);
            }
        }
        deviceNames = toStringArray(deviceLabels);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The back button ends where Back does: the tab bar shown again and this screen popped.
                this.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                this.getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.addhongwai_fragment, container,
                false);
        initView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same page name as onResume, so the start and end calls match.
        com.stats.agent.StatsAgent.onPageEnd("AddhongwaiFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("AddhongwaiFragment");

    }

}
