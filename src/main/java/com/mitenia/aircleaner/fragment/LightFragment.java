/*
 * Night-light screen with a switch that publishes {"light":0} or {"light":1} through the
 * activity's serviceConnector, and hour and minute wheels that choose how long until a cloud
 * schedule turns the light off. The product id, mac and login id come from preferences and name
 * both the saved light state and the device topics. Saving deletes the old "night"+mac schedule;
 * LightSaveCallback then stores the choice and, unless it is 0:0, creates the new schedule. The
 * wheel listeners and callbacks work on this fragment's package-visible fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class LightFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private PickerView hourPickerView;
    private PickerView minutePickerView;
    String logTag = "JacklightFragment";
    /**
     * Holds the hour labels "0" to "23", rebuilt in each onCreateView, so wheel position i shows
     * i.
     */
    private List hourValues;
    /**
     * Picker texts shared with the select listeners and LightSaveCallback, padded to two digits on
     * save.
     */
    String selectedHour = "";
    String selectedMinute = "";
    /**
     * Set by LightSaveCallback; stays 0 for a 0:0 choice.
     */
    long delayMillis = 0L;
    /**
     * Mirrors the isFirstTouch preference and is refreshed by the select listeners on each wheel
     * move.
     */
    boolean firstTouch = false;
    private String currentLoginId;
    private boolean lightOn = false;
    String productId;
    private List minuteValues;
    String mac;
    ImageView lightSwitch;
    /**
     * Created by LightSaveCallback when a schedule is built.
     */
    SimpleDateFormat dateFormat;
    TextView statusText;
    ImageView lightIcon;
    public Handler handler = new LightHandler(this);

    public LightFragment() {
    }

    public LightFragment(Context context) {
    }

    /**
     * Called by LightHandler for messages with what 1; the body does nothing with the time.
     */
    public void onTimeChanged(String time) {

    }

    private void initViews() {
        initView(rootView);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("小夜灯");
        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText("保存");
        subtitleText.setOnClickListener(this);
        lightIcon = (ImageView) rootView.findViewById(R.id.iccd_light);
        statusText = (TextView) rootView.findViewById(R.id.status_delay);
        statusText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        hourPickerView = (PickerView) rootView.findViewById(R.id.hour_pv_light);
        minutePickerView = (PickerView) rootView.findViewById(R.id.minute_pv_light);
        hourPickerView.setData(hourValues);
        minutePickerView.setData(minuteValues);
        // The saved form is "delaySaveTime=123#dispalyDelayTime=01:05#delayTime=3900000". The
        // second #-field after "=" is "01:05", which selects hour 1 and minute 5.
        String delayTime = SharedPrefsUtil.getString(context, mac + "lightDelayTime", "");

        if (TextUtils.isEmpty(delayTime)) {
            // With nothing saved, the wheels start at 2 hours 15 minutes.
            hourPickerView.setSelected(2);
            minutePickerView.setSelected(15);
        } else {
            String delayShow = delayTime.split("#")[1].split("=")[1];
            hourPickerView.setSelected(Integer.parseInt(delayShow.split(":")[0]));
            minutePickerView.setSelected(Integer.parseInt(delayShow.split(":")[1]));
        }
        selectedHour = hourPickerView.getCurrnentText();
        // Listeners are attached only after setSelected, so the initial selection cannot reach
        // them.
        hourPickerView.setOnSelectListener(new LightHourSelectListener(this));
        selectedMinute = minutePickerView.getCurrnentText();
        minutePickerView.setOnSelectListener(new LightMinuteSelectListener(this));

        lightSwitch = (ImageView) rootView.findViewById(R.id.switch_operate);
        // Only a stored "1" under productId/mac + login id + night_light shows the on look. Any
        // other value, including the "0" default, shows the off look.
        if ("1".equals(SharedPrefsUtil.getString(context, productId + "/" + mac + currentLoginId + "night_light", "0"))) {
            lightOn = true;
            lightSwitch.setBackgroundResource(R.mipmap.indicator_24);
            statusText.setTextColor(Color.parseColor("#ffa727"));
            lightIcon.setBackgroundResource(R.mipmap.status_icon_good_24);

        } else {
            lightSwitch.setBackgroundResource(R.mipmap.closed_21);
            statusText.setTextColor(Color.parseColor("#000000"));
            lightIcon.setBackgroundResource(R.mipmap.status_icon_good);

        }
    }

    /**
     * @bref 删除小夜灯任务
     */
    private void deleteLightTask() {
        // TokenContent is set to loginId_productId_mac right before the EasyLinkApi call.
        SharedPrefsUtil.putString(context, "TokenContent", loginId + "_" + productId + "_" + mac);
        // Deletes the "night"+mac schedule; LightSaveCallback creates the replacement only when
        // the delete succeeds.
        EasyLinkApi.getInstance(context).deleteSchedule("", "night" + mac, new LightSaveCallback(this));

    }

    private void loadLightStatus() {
        SharedPrefsUtil.putString(context, "jack_mqtt", "light");
        // Subscribes to the device's out.json topic through the activity's service connector.
        getMainActivity().serviceConnector.subscribe(productId + "/" + mac + "/out.json");

    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_operate:

                SoundAndVibrationHelper.playFeedback();
                // The switch flips on the local lightOn flag and updates the UI at once, without
                // waiting for the device to reply.
                if (lightOn) {
                    String msg = "{\"light\":0}";
                    getMainActivity().serviceConnector.publish(msg);
                    lightSwitch.setBackgroundResource(R.mipmap.closed_21);
                    lightIcon.setBackgroundResource(R.mipmap.status_icon_good);
                    statusText.setTextColor(Color.parseColor("#000000"));
                    lightOn = false;
                } else {
                    String msg = "{\"light\":1}";
                    getMainActivity().serviceConnector.publish(msg);
                    lightSwitch.setBackgroundResource(R.mipmap.indicator_24);
                    lightIcon.setBackgroundResource(R.mipmap.status_icon_good_24);
                    statusText.setTextColor(Color.parseColor("#ffa727"));
                    lightOn = true;

                }


                break;
            case R.id.tv_sub_title:
                deleteLightTask();
                // Padding happens after deleteLightTask starts, so the callback may read "05" or
                // "5"; it compares them as numbers.
                int hour = Integer.parseInt(selectedHour);
                if (hour <= 9) {
                    selectedHour = "0" + hour;
                }
                int minute = Integer.parseInt(selectedMinute);
                if (minute <= 9) {
                    selectedMinute = "0" + minute;
                }
                // The screen closes without waiting for the delete and create results.
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_left:
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_light_operate, container, false);
        hourValues = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourValues.add(i + "");
        }
        minuteValues = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteValues.add(i + "");
        }
        // Must be set before initViews, whose keys embed productId, mac and currentLoginId.
        productId = SharedPrefsUtil.getString(context, "push_puduct_id", "");
        mac = SharedPrefsUtil.getString(context, "push_mac", "");
        currentLoginId = SharedPrefsUtil.getString(context, "login_id", "");
        initViews();
        loadLightStatus();
        // The switch listener is set here, after initViews has found the view.
        lightSwitch.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Cleared after the wheels are set up, so the user's first wheel move on this visit turns
        // the light on.
        SharedPrefsUtil.putString(context, "isFirstTouch", "false");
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
                "JackLightFragment");
    }

    @Override
    public void onResume() {

        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("JackLightFragment");
    }

}
