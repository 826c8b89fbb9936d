/*
 * Screen that lists the user's devices on three pager tabs and lets them delete devices and
 * infrared (Ac) entries. Creating the view builds the tabs, adapters and indicator, loads acList
 * and devices from the local database and posts message 0 to DeviceManageHandler to attach the
 * adapters; if the "getdevice" preference is 1 it also asks the server for the bound device list,
 * whose callback merges new entries and posts message 2 to reload. The delete dialogs are kept in
 * fields so the listener classes can dismiss them, and each successful delete ends by reloading
 * the data its grid shows.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import a.a.a_2;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.deletelistview.CustomDialog;
import com.mitenia.aircleaner.deletelistview.DialogBuilder;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DeviceManageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Rows read from the database for the current login_id; the list object is replaced on each
     * load, not just refilled.
     */
    public List devices = new ArrayList();
    public List acList = new ArrayList();
    public List familyList = new ArrayList();
    public boolean loaded = false;
    /**
     * Message codes: 0 attaches adapters, 1 redraws the own-device grid, 2 reloads devices from
     * the database and redraws.
     */
    Handler handler = new DeviceManageHandler(this);
    TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    DeviceGridAdapter ownDeviceAdapter;
    AcGridAdapter sharedDeviceAdapter;
    PlaceholderGridAdapter familyAdapter;
    GridView gridViewDevices;
    GridView gridViewShared;
    GridView gridViewFamily;
    DialogBuilder deviceDialogBuilder;
    DialogBuilder acDialogBuilder;
    CustomDialog deviceDeleteDialog;
    CustomDialog acDeleteDialog;
    private View rootView;
    public static a_2 loadingDialog = null;
    /**
     * Static fields like this one are shared across every instance rather than held per screen.
     */
    public static InetAddress serverAddress = null;
    public static WifiManager wifiManager = null;
    public static WifiManager.MulticastLock multicastLock = null;
    private Matrix translateMatrix = new Matrix();
    int indicatorOffset;
    int currentPage;
    int indicatorWidth;
    View indicatorView;
    private TextView tabDevices;
    private TextView tabSharedDevices;
    private TextView tabFamilyDevices;
    int selectedIndex = -1;
    DeviceApiHelper deviceHelper;
    Animation slideAnimation;
    /**
     * Parsed from the "getdevice" preference on each load; 1 triggers a server fetch.
     */
    int getDeviceFlag;

    public DeviceManageFragment() {
        super();
    }

    public DeviceManageFragment(Context context) {
        super(context);
    }

    /**
     * i is one-based against devices, so i 1 shows the dialog for devices.get(0); the product id
     * and mac captured here are what the confirm listener deletes.
     */
    void showDeleteDeviceDialog(int i) {

        String type = ((Device) devices.get(i - 1)).getProductid();
        String mac = ((Device) devices.get(i - 1)).getMac();

        String message;
        // Own devices (isowner "true") get the plain wording; shared ones the authorised-device wording.
        if("true".equals(((Device) devices.get(i-1)).getIsowner())) {
            message = "确定删除此设备吗？";
        } else {
            message = "确定删除此被授权的设备吗？";
        }

        // The dialog is kept in deviceDeleteDialog because both button listeners dismiss it
        // through that field.
        deviceDialogBuilder = new DialogBuilder((MainActivity) context);
        deviceDialogBuilder.setMessage(message)
                .setPositiveButton("确定", new ConfirmDeviceDeleteListener(this, mac,
                        type))
                .setNegativeButton("取消", new CancelDeviceDeleteListener(this));

        deviceDeleteDialog = deviceDialogBuilder.create();
        deviceDeleteDialog.show();
    }

    /**
     * i is passed through unchanged; ConfirmAcDeleteListener applies the one-based offset into
     * acList.
     */
    void showDeleteAcDialog(int i) {

        acDialogBuilder = new DialogBuilder((MainActivity) context);
        acDialogBuilder.setMessage("确定删除此红外设备吗？").setPositiveButton("确定",
                new ConfirmAcDeleteListener(this, i)).setNegativeButton("取消", new CancelAcDeleteListener(this));
        acDeleteDialog = acDialogBuilder.create();
        acDeleteDialog.show();
    }

    /**
     * Returns false, so this fragment claims no back press.
     */
    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(android.view.View v) {

        // Each tab refreshes the host, switches the pager page, marks its label and greys the other two.
        switch (v.getId()) {
            case R.id.tab_Device:
                refreshHost();

                viewPager.setCurrentItem(0);
                tabDevices.setTextColor(Color.parseColor("#FFA727"));
                tabSharedDevices.setTextColor(Color.GRAY);
                tabFamilyDevices.setTextColor(Color.GRAY);

                break;
            case R.id.tab_Shared_Device:
                refreshHost();

                viewPager.setCurrentItem(1);
                tabSharedDevices.setTextColor(Color.parseColor("#FFA727"));
                tabDevices.setTextColor(Color.GRAY);
                tabFamilyDevices.setTextColor(Color.GRAY);

                break;
            case R.id.tab_Family_Device:
                refreshHost();

                viewPager.setCurrentItem(2);
                tabFamilyDevices.setTextColor(Color.parseColor("#FFA727"));
                tabDevices.setTextColor(Color.GRAY);
                tabSharedDevices.setTextColor(Color.GRAY);
                break;

        }
    }

    /**
     * Order matters: initViews creates the adapters and pager adapter that loadDeviceList's
     * message 0 attaches, and initIndicator moves the pager, which initViews must have found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logDebug("tiaozhuan", "------------------->tiaozhuan  设备管理");
        rootView = inflater.inflate(R.layout.fragment_device_manage, container, false);
        initViews();
        initIndicator();
        loadDeviceList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("MyDeviceFragment");
        // Each return to the screen resets the pager to the first page.
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("MyDeviceFragment");
    }

    /**
     * Marks the device tab as current in the host's bottom bar (not clickable, icon selected) and
     * makes the other tabs clickable; the tab bar visibility call is wrapped so a failure there
     * does not stop the setup.
     */
    private void initViews() {

        getMainActivity().tabAirLayoutBox.setClickable(true);
        getMainActivity().tabRobotLayout.setClickable(true);
        getMainActivity().tabDeviceLayout.setClickable(false);
        getMainActivity().tabAirLayout.setClickable(true);
        getMainActivity().tabIconAir.setSelected(false);
        getMainActivity().tabIconDevice.setSelected(true);
        getMainActivity().tabIconRobot.setSelected(false);
        getMainActivity().tabIconSetting.setSelected(false);
        try {
            getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView(rootView);

        deviceHelper = new DeviceApiHelper(context);

        // Records this screen under "jump" in preferences.
        SharedPrefsUtil.putString(context, "jump", "MyDeviceFragment");
        tabDevices = (TextView) rootView.findViewById(R.id.tab_Device);
        tabDevices.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tabSharedDevices = (TextView) rootView.findViewById(R.id.tab_Shared_Device);
        tabSharedDevices.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tabFamilyDevices = (TextView) rootView.findViewById(R.id.tab_Family_Device);
        tabFamilyDevices.setTypeface(((MainActivity) getActivity()).iconTypeface);
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        pagerAdapter = new TabPagerAdapter(this);


        loadAcList();
        ownDeviceAdapter = new DeviceGridAdapter(this, context);
        sharedDeviceAdapter = new AcGridAdapter(this, context);
        familyAdapter = new PlaceholderGridAdapter(this, context);
        titleText.setText("设备管理");
        titleText.setTextColor(Color.WHITE);
        tabDevices.setOnClickListener(this);
        tabSharedDevices.setOnClickListener(this);
        tabFamilyDevices.setOnClickListener(this);
    }

    /**
     * On a DbException acList stays as the emptied old list, so stale entries are not kept.
     */
    final void loadAcList() {
        acList.clear();
        try {
            acList = getMainActivity().dbUtils.findAll(Selector.from(Ac.class).where("login_id", "=", loginId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the indicator under the first of three equal tabs: with a 1080-pixel screen and a
     * 200-pixel indicator, each tab has (1080 - 600) / 3 = 160 spare pixels, half of which, 80, is
     * the offset.
     */
    private void initIndicator() {
        indicatorView = rootView.findViewById(R.id.indicator_line);
        indicatorWidth = indicatorView.getWidth();
        indicatorOffset = (getResources().getDisplayMetrics().widthPixels - indicatorWidth
                * 3) / 6;
        translateMatrix.setTranslate(indicatorOffset, 0);
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets "getdevice" to 0 before the request so later loads do not fetch again unless
     * something sets it back to 1.
     */
    private void requestDeviceList() {

        SharedPrefsUtil.putString(context, "getdevice", "0");

        EasyLinkApi.getInstance(context).bindAppUserDevice(SharedPrefsUtil.getString
                (context, "user_id", ""), "YOUR_APP_ID", new DeviceListCallback(this));
    }

    /**
     * Reads devices for the stored login_id, records their count as a string under "deviceList",
     * then posts message 0 to attach adapters.
     */
    private void loadDeviceList() {
        devices.clear();
        try {
            devices = getMainActivity().dbUtils.findAll(Selector.from(
                    Device.class).where("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")
            ));
        } catch (DbException e) {
            e.printStackTrace();
        }
        SharedPrefsUtil.putString(context, "deviceList", devices.size() + "");
        handler.sendEmptyMessage(0);

        // A non-numeric "getdevice" value makes parseInt throw NumberFormatException here.
        getDeviceFlag = Integer.parseInt(SharedPrefsUtil.getString(context, "getdevice", "0"));
        if (getDeviceFlag == 1) {
            LogUtil.logDebug("MyDeviceFragment","getdevice ..1 getDeviceList");
            requestDeviceList();
        }
    }


}
