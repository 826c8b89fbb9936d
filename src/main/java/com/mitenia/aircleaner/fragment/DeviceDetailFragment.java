/*
 * Shows and controls one smart plug. On creation it reads the device mac, product id and login id
 * from shared preferences. It fills a picker with summary lines for the timer, delay and
 * night-light settings stored there, restores the relay button, and subscribes to the device's
 * output topic. Tapping the button publishes a relay JSON command and saves the new state under
 * the same per-device key. Messages routed through DetailHandler to onMessageReceived redraw the
 * button from that stored key. Rows open sub-screens, and the tab bar stays hidden until the back
 * button shows it again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class DeviceDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also used as the page name for the stats calls in onPause and onResume.
     */
    private String logTag = "ZWJackFragment";
    /**
     * Sending it a message with what 1 and a String obj reaches onMessageReceived.
     */
    public Handler handler = new DetailHandler(this);

    /***UI***/
    private View rootView;

    PickerView picker;

    private LinearLayout timedRow, lightRow, delayRow, powerRow;
    private ImageView relayButton, timeIcon, delayIcon, lightIcon, powerIcon;

    private TextView powerText, lightText, delayText, timeText;

    /***Logic Variables***/
    private String productId, mac, loginId;
    /**
     * Mirrors the stored relay value: restored in initViews, flipped on each tap, and re-read when
     * a message arrives.
     */
    private boolean relayOn = false;

    public DeviceDetailFragment() {
    }

    /***Constructor***/
    public DeviceDetailFragment(Context context) {
        super(context);
    }

    // subscribe to the device's output topic
    private void initRemote() {
        SharedPrefsUtil.putString(context, "jack_mqtt", "main");
        // Needs productId and mac set by initViews; product id "p" and mac "m" give the topic
        // "p/m/out.json".
        getMainActivity().serviceConnector.subscribe(productId + "/" + mac + "/out.json");
    }

    private void initViews() {
        initView(rootView);

        // Read before loadDeviceState, which builds its preference keys from mac.
        mac = SharedPrefsUtil.getString(context, "push_mac", "");

        picker = (PickerView) rootView.findViewById(R.id.picker);

        // The call is static, so it is set on the class rather than on this picker.
        PickerView.setMarginAlpha(1.5f);
        picker.setmMinTextAlpha(30f);
        timeIcon = (ImageView) rootView.findViewById(R.id.timed_icon);
        delayIcon = (ImageView) rootView.findViewById(R.id.delay_icon);
        lightIcon = (ImageView) rootView.findViewById(R.id.light_icon);
        powerIcon = (ImageView) rootView.findViewById(R.id.power_icon);
        powerText = (TextView) rootView.findViewById(R.id.power_stats_text);
        lightText = (TextView) rootView.findViewById(R.id.light_text);
        delayText = (TextView) rootView.findViewById(R.id.delay);
        timeText = (TextView) rootView.findViewById(R.id.timed_text);

        // Runs after the picker, icons and texts are found, because it writes to them, but before
        // productId and loginId are read.
        loadDeviceState();

        backButton.setVisibility(View.VISIBLE);

        productId = SharedPrefsUtil.getString(context, "push_puduct_id", "");
        loginId = SharedPrefsUtil.getString(context, "login_id", "");

        titleText.setText("智能插座");
        timedRow = (LinearLayout) rootView.findViewById(R.id.timed_switch_row);
        lightRow = (LinearLayout) rootView.findViewById(R.id.light_row);
        delayRow = (LinearLayout) rootView.findViewById(R.id.delay_row);
        powerRow = (LinearLayout) rootView.findViewById(R.id.power_stats_row);
        relayButton = (ImageView) rootView.findViewById(R.id.switch_button);

        // restore the stored relay state
        if ("1".equals(SharedPrefsUtil.getString(context, productId + "/" + mac + loginId + "relay", "0"))) {
            relayOn = true;
            relayButton.setBackgroundResource(R.drawable.power_open);
        }
    }

    private void loadDeviceState() {
        // Collects the summary lines in display order: timer, repeat days, delay, then night-light
        // delay.
        List<String> state = new ArrayList<>();

        // A local read is needed here because the loginId field is set only after this method
        // returns.
        String loginId = SharedPrefsUtil.getString(context, "login_id", "");
        // Each enabled day adds a two-character label and a comma, in Monday-to-Sunday order.
        StringBuffer repeat = new StringBuffer();
        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclockmon", "0").equals("1")) {
            repeat.append("周一,");
        }

        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclocktue", "0").equals("1")) {
            repeat.append("周二,");
        }

        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclockwen", "0").equals("1")) {
            repeat.append("周三,");
        }

        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclockthu", "0").equals("1")) {
            repeat.append("周四,");
        }

        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclockfri", "0").equals("1")) {
            repeat.append("周五,");
        }

        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclocksat", "0").equals("1")) {
            repeat.append("周六,");
        }
        if (SharedPrefsUtil.getString(context, loginId + mac + "jackclocksun", "0").equals("1")) {
            repeat.append("周日,");
        }
        String startTime = SharedPrefsUtil.getString(context, loginId + mac + "startTime", "");
        String finishTime = SharedPrefsUtil.getString(context, loginId + mac + "finishTime", "");

        // A non-empty start time alone marks the timer as on; finishTime may still be empty.
        if (!TextUtils.isEmpty(startTime)) {
            String all = repeat.toString();
            state.add("开关时间：" + startTime + "-" + finishTime);
            if (!all.equals("")) {
                // Drops the trailing comma: Monday and Tuesday give "周一,周二," and then "周一,周二".
                String result = all.substring(0, all.length() - 1);
                LogUtil.logDebug(logTag,"repeat---------" + result);
                // a long list of days is split over two rows
                if (result.length() > 8) {
                    // Each day takes three characters with its comma, so eight characters hold
                    // three days and index 8 is the comma that substring(9) skips. For example,
                    // four days "周一,周二,周三,周四" (11 characters) split into "周一,周二,周三" and "周四".
                    String repeatHead = result.substring(0, 8);
                    LogUtil.logDebug(logTag,"repeat------repeatHead---" + repeatHead);

                    state.add("重复周期：" + repeatHead);

                    String repeatEnd = result.substring(9, result.length());
                    state.add("重复周期：" + repeatEnd);
                    LogUtil.logDebug(logTag,"repeat------repeatEnd---" + repeatEnd);
                } else {
                    state.add("重复周期：" + result);
                }
            }
            // Orange text marks an active setting and translucent grey an inactive one, here and
            // for the delay and light rows.
            timeIcon.setImageResource(R.drawable.timed_open);
            timeText.setTextColor(Color.parseColor("#ffa727"));
        } else {
            timeIcon.setImageResource(R.drawable.timed_close);
            timeText.setTextColor(Color.parseColor("#88000000"));
        }

        String delayKey = SharedPrefsUtil.getString(context, mac + "delayKey", "");
        // 延时时间: "#"-separated key=value pairs holding start time, label and duration
        if (!TextUtils.isEmpty(delayKey)) {
            long now = System.currentTimeMillis();
            String[] sourceStrArray = delayKey.split("#");
            // Field 0 holds a start time and field 2 a length, both in milliseconds since they are
            // compared against currentTimeMillis. With start 1000, length 600000 and now 300000,
            // the elapsed 299000 is within the length, so field 1's label is shown.
            if ((now - Long.parseLong(sourceStrArray[0].split("=")[1])) > Long.parseLong(sourceStrArray[2].split("=")[1]))
            {
                delayIcon.setImageResource(R.drawable.delay_close);
                delayText.setTextColor(Color.parseColor("#88000000"));
            } else {
                state.add("延长时间：" + sourceStrArray[1].split("=")[1]);

                delayIcon.setImageResource(R.drawable.delay_open);
                delayText.setTextColor(Color.parseColor("#ffa727"));
            }
        } else {
            delayIcon.setImageResource(R.drawable.delay_close);
            delayText.setTextColor(Color.parseColor("#88000000"));
        }
        // Uses the same three-field format as delayKey, under the night-light key.
        String lightKey = SharedPrefsUtil.getString(context, mac + "lightDelayTime", "");
        if (!TextUtils.isEmpty(lightKey)) {
            long now = System.currentTimeMillis();
            String[] lightStrs = lightKey.split("#");
            if ((now - Long.parseLong(lightStrs[0].split("=")[1])) > Long.parseLong(lightStrs[2].split("=")[1])) {
                lightIcon.setImageResource(R.drawable.light_close);
                lightText.setTextColor(Color.parseColor("#88000000"));
            } else {
                state.add("小夜灯延长时间：" + lightStrs[1].split("=")[1]);
                lightIcon.setImageResource(R.drawable.light_open);
                lightText.setTextColor(Color.parseColor("#ffa727"));
            }
        } else {
            lightIcon.setImageResource(R.drawable.light_close);
            lightText.setTextColor(Color.parseColor("#88000000"));
        }
        // An empty list gets one placeholder line, so the picker always receives data.
        if(state.size()==0){
            state.add("您暂时没有任何操作");
            picker.setData(state);
        }else{
            picker.setData(state);
        }
        // The listener's onSelect does nothing, so choosing a line has no effect.
        picker.setOnSelectListener(new PickerSelectListener(this));
    }

    public void onMessageReceived(String message) {
        // A status arrived: the relay icon follows the stored state.
        relayOn = "1".equals(SharedPrefsUtil.getString(context, productId + "/" + mac + loginId + "relay", "0"));
        relayButton.setBackgroundResource(relayOn ? R.drawable.power_open : R.drawable.power_close);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Feedback plays for every click, before the view id is checked.
        SoundAndVibrationHelper.playFeedback();
        switch (v.getId()) {

            case R.id.btn_left:
                getMainActivity().getSupportFragmentManager().popBackStack();
                // Undoes the hiding done in onCreateView.
                getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_button:
                // The icon, the published command and the stored value all change before relayOn
                // is flipped, so after a tap all three agree.
                if (relayOn) {
                    relayButton.setBackgroundResource(R.drawable.power_close);
                    getMainActivity().serviceConnector.publish("{\"relay\":0}");
                    // Written under the per-device key read in initViews.
                    SharedPrefsUtil.putString(context, productId + "/" + mac + loginId + "relay", "0");
                } else {
                    relayButton.setBackgroundResource(R.drawable.power_open);
                    getMainActivity().serviceConnector.publish("{\"relay\":1}");
                    SharedPrefsUtil.putString(context, productId + "/" + mac + loginId + "relay", "1");
                }
                relayOn = !relayOn;
                break;
            // Each row opens its settings screen in place of this one.
            case R.id.timed_switch_row:
                replaceFragment(new TimedSwitchFragment(context));
                break;
            case R.id.light_row:
                replaceFragment(new LightFragment(context));
                break;
            case R.id.delay_row:
                replaceFragment(new DelayFragment(context));
                break;
            case R.id.power_stats_row:
                replaceFragment(new PowerStatsFragment(context));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.acc_fragment_device_detail, container, false);
        initViews();
        // Must follow initViews, which sets productId and mac for the topic.
        initRemote();
        // Listeners are attached only after initViews has looked up these views.
        timedRow.setOnClickListener(this);
        lightRow.setOnClickListener(this);
        delayRow.setOnClickListener(this);
        powerRow.setOnClickListener(this);
        relayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Hidden while this screen shows; the back button shows it again.
        getMainActivity().tabBarLayout.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd(logTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same logTag.
        com.stats.agent.StatsAgent.onPageStart(logTag);
    }

}
