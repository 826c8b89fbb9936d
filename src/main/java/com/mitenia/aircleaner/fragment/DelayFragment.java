/*
 * Screen that lets the user switch the device relay and pick an hours-and-minutes delay, after
 * which a cloud schedule turns the relay off. The device identity comes from the push_puduct_id
 * and push_mac preferences. Relay switches are published through the activity's serviceConnector
 * after it subscribes to the device's out.json topic. Saving from the subtitle first deletes the
 * existing "delay"+mac schedule, and DelaySaveCallback then records the picked time and creates
 * the new schedule. The picker listeners and callbacks share state with this fragment through its
 * package-visible fields.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class DelayFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private PickerView hourPicker;
    private Button confirmButton;
    private PickerView minutePicker;
    private String logTag = "JackdelayFragment";
    /**
     * Holds the hour labels "0" to "23", filled in onCreateView, so picker position i shows the
     * number i.
     */
    private List hourList = new ArrayList<>();
    private List minuteList = new ArrayList<>();
    TextView statusText;
    ImageView relayButton;
    ImageView relayIcon;
    long delayMillis;
    private boolean pendingFlag = false;
    /**
     * Current picker texts, taken from the pickers in initViews and updated by the select
     * listeners, then zero-padded by DelaySaveCallback.
     */
    String selectedHour;
    String selectedMinute;
    /**
     * Set from the isDelayFirstTouch preference by the select listeners; the first picker move of
     * a visit switches the relay on.
     */
    boolean delayFirstTouch = false;
    private String currentLoginId;
    private boolean relayOn = false;
    String productId;
    String mac;
    /**
     * Schedule start as "yyyy-MM-dd HH:mm:ss" and its "HH:mm:ss" part, both computed by
     * DelaySaveCallback.
     */
    String delayEndTime;
    String endTimeOfDay;
    private boolean saveInProgress = false;
    long lastDelayTime;
    public Handler handler = new DelayHandler(this);

    public DelayFragment() {
    }

    public DelayFragment(Context context) {
    }

    private void initViews() {
        initView(rootView);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("延时操作");
        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText("保存");
        subtitleText.setOnClickListener(this);
        hourPicker = (PickerView) rootView.findViewById(R.id.hour_pv_delay);
        minutePicker = (PickerView) rootView.findViewById(R.id.minute_pv_delay);
        relayButton = (ImageView) rootView.findViewById(R.id.delay_status_button);
        relayIcon = (ImageView) rootView.findViewById(R.id.iccd_delay);
        statusText = (TextView) rootView.findViewById(R.id.status_delay);
        relayButton.setOnClickListener(this);
        statusText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        hourPicker.setmMaxTextSize(360);
        minutePicker.setmMaxTextSize(360);
        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);
        //设置默认选中的值
        String delayTime = SharedPrefsUtil.getString(context, mac + "delayKey", "");
        if (TextUtils.isEmpty(delayTime)) {
            // With nothing saved, the pickers start at 2 hours 10 minutes.
            hourPicker.setSelected(2);
            minutePicker.setSelected(10);

        } else {
            String delayShow = delayTime.split("#")[1].split("=")[1];
            hourPicker.setSelected(Integer.parseInt(delayShow.split(":")[0]));
            minutePicker.setSelected(Integer.parseInt(delayShow.split(":")[1]));
        }
        selectedHour = hourPicker.getCurrnentText();
        selectedMinute = minutePicker.getCurrnentText();
        // Listeners are attached only after the initial selection is set, so that selection cannot
        // reach them.
        hourPicker.setOnSelectListener(new DelayHourSelectListener(this));
        minutePicker.setOnSelectListener(new DelayMinuteSelectListener(this));
        currentLoginId = SharedPrefsUtil.getString(context, "login_id", "");
        // The relay state is read from a key built from the product id, mac and login id. Only "1"
        // switches the UI to the on look; any other value leaves the layout's own look.
        if ("1".equals(SharedPrefsUtil.getString(context, productId + "/" + mac + currentLoginId + "relay", "0"))) {
            relayOn = true;
            relayButton.setBackgroundResource(R.mipmap.indicator_24);
            statusText.setTextColor(Color.parseColor("#ffa727"));
            relayIcon.setBackgroundResource(R.mipmap.status_icon_1);
        }
        confirmButton = (Button) rootView.findViewById(R.id.confirm_delay_btn);
        // Resetting this flag makes the next picker move on this visit publish relay on, as
        // DelayHourSelectListener shows.
        SharedPrefsUtil.putString(context, "isDelayFirstTouch", "false");

    }

    /**
     * @bref 删除延时操作
     */
    private void deleteDelayTask() {
        // TokenContent is written as loginId_productId_mac just before the EasyLinkApi call.
        SharedPrefsUtil.putString(context, "TokenContent", loginId + "_" + productId + "_" + mac);
        // Deletes the existing schedule named "delay"+mac. The new schedule is created only in
        // DelaySaveCallback.onSuccess, so a failed delete leaves no new schedule.
        EasyLinkApi.getInstance(context).deleteSchedule("", "delay" + mac, new DelaySaveCallback(this));
    }


    private void loadDeviceInfo() {
        productId = SharedPrefsUtil.getString(context, "push_puduct_id", "");
        LogUtil.logDebug(logTag, "product_id========" + productId);
        mac = SharedPrefsUtil.getString(context, "push_mac", "");
        LogUtil.logDebug(logTag, "mac========" + mac);
        SharedPrefsUtil.putString(context, "jack_mqtt", "light");
        getMainActivity().serviceConnector.subscribe(productId + "/" + mac + "/out.json");
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delay_status_button:
                SoundAndVibrationHelper.playFeedback();
                // Toggles on the local relayOn flag: it publishes {"relay":0} or {"relay":1} and
                // swaps the button, icon and text colour without waiting for a device reply.
                if (relayOn) {
                    String msg = "{\"relay\":0}";
                    getMainActivity().serviceConnector.publish(msg);
                    relayButton.setBackgroundResource(R.mipmap.closed_21);
                    relayIcon.setBackgroundResource(R.mipmap.status_icon);
                    statusText.setTextColor(Color.parseColor("#000000"));
                    relayOn = false;
                } else {
                    String msg = "{\"relay\":1}";
                    getMainActivity().serviceConnector.publish(msg);
                    relayButton.setBackgroundResource(R.mipmap.indicator_24);
                    relayIcon.setBackgroundResource(R.mipmap.status_icon_1);
                    statusText.setTextColor(Color.parseColor("#ffa727"));
                    relayOn = true;

                }
                break;

            case R.id.tv_sub_title:
                // Save starts the delete-then-create chain and pops the screen without waiting for
                // its result.
                deleteDelayTask();
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_left:
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_delay_operate, container, false);
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "");
        }
        // productId and mac must be set before initViews, whose preference keys embed them.
        productId = SharedPrefsUtil.getString(getActivity(), "push_puduct_id", "");
        mac = SharedPrefsUtil.getString(getActivity(), "push_mac", "");
        initViews();
        loadDeviceInfo();
        backButton.setOnClickListener(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {

        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd(
                "JackDelayFragment");
    }

    @Override
    public void onResume() {

        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("JackDelayFragment");
    }
}
