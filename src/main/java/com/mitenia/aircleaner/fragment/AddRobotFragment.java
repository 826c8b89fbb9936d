/*
 * Edits a robot draft made of pm, temp and hum conditions, a start and end time with repeat days,
 * and relay or delay steps for one device, then saves it as JSON. Every draft field sits in
 * SharedPrefsUtil under a base key plus the robotMark suffix, and the sub-screens opened from
 * onClick receive only the context, so these keys are the state shared with them. onCreateView
 * runs initViews to render those keys, then loadRobotData, which for a saved robot held in
 * "robot_item" first copies its JSON fields into the keys. The right icon validates the shown
 * texts, builds the JSON, updates or inserts a GridRobot, and starts a worker thread.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.dao.RobotUtil;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加（和修改）管家界面
 *
 */
@SuppressLint("ValidFragment")
public class AddRobotFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 根布局
     */
    private View rootView;

    /**
     * 名称输入框
     */
    private EditText etRobotName;

    /**
     * 条件修改图标
     */
    private ImageView ivCondition;

    /**
     * 时间条件设置按钮
     */
    private ImageView ivTime;

    /**
     * 设备选择按钮
     */
    private ImageView ivAction;

    /**
     * 机器人mark属性
     */
    private String robotMark;
    /**
     * A string flag, not a boolean: initViews fills it from the preference stored under the key
     * equal to robotMark, and only the exact text "true" switches onClick to edit behaviour.
     */
    private String editing = "false";

    /**
     * 条件显示框
     */
    private TextView tvConditionValue;
    /**
     * Shows the start and end times; onClick compares its text with the time placeholder to tell
     * whether a time was chosen.
     */
    private TextView tvTimeValue;
    /**
     * Made visible only when a non-empty repeat string is set on it.
     */
    private TextView tvRepeatValue;
    /**
     * Holds the device name, or the action placeholder that blocks saving in onClick.
     */
    private TextView tvDeviceValue;
    /**
     * Cleared after the first import from "robot_item", so later calls of loadRobotData, such as
     * from reloadDraft, keep the condition keys as they now stand instead of importing them again.
     */
    boolean conditionPending = true;// 是否需要加载事件数据
    /**
     * Cleared only when the imported repeat string holds a day digit from 1 to 7; otherwise each
     * reload imports the time again.
     */
    boolean timePending = true;// 是否需要加载时间数据


    /**
     * 动作列表相关
     */
    private LinearLayout layoutActionList;
    private ListView listActions;
    /**
     * Built in initViews with this fragment; loadRobotData attaches it to listActions after
     * refilling actionSteps.
     */
    private ActionListAdapter adapter;

    /**
     * A raw list of step strings, each filled by splitting a "_"-joined string; "a_b_" yields two
     * entries because split drops trailing empty strings. initViews clears it and each loader
     * clears it before refilling.
     */
    List actionSteps = new ArrayList();


    /**
     * 跳转按钮组
     */
    private RelativeLayout layoutCondition;
    private RelativeLayout layoutTime;
    private RelativeLayout layoutAction;
    TextView tvHint;
    TextView tvTitle;
    public ImageView ivAddAction;
    /**
     * Added as a back-stack listener in onCreateView; the field keeps the instance so onDestroy
     * can remove that same object.
     */
    DraftReloadListener draftReload;

    /**
     * The no-argument form lets the system recreate the fragment; the ValidFragment lint check is
     * suppressed on the class because of the second, context-taking constructor.
     */
    public AddRobotFragment() {
    }

    /**
     * Hands the context to BaseFragment, which is where the context field used throughout comes
     * from.
     */
    public AddRobotFragment(Context context) {
        super(context);
    }

    /**
     * 加载/刷新管家摘要信息
     */
    private void loadRobotData() {


        // An empty "robot_item" means a new robot; a non-empty one holds the saved robot's whole
        // JSON, which the else branch copies into the draft keys.
        if (TextUtils.isEmpty(SharedPrefsUtil.getString(context, "robot_item", ""))) {//新建
            titleText.setText("\u65b0\u5efa\u7ba1\u5bb6");

            // Steps come first from the stored JSON through RobotUtil.getDo, and only when no JSON
            // is stored from the plain "_"-joined doaction key.
            String json = SharedPrefsUtil.getString(context, "json" + robotMark, "");
            if (!TextUtils.isEmpty(json)) {//有json
                actionSteps.clear();
                String[] doSteps = RobotUtil.getDo(json).split("_");
                for (int i = 0; i < doSteps.length; i++) {
                    actionSteps.add(doSteps[i]);
                }
            } else {
                String doAction = SharedPrefsUtil.getString(context, "doaction" + robotMark, "");
                if (!TextUtils.isEmpty(doAction)) {
                    String[] doSteps = doAction.split("_");
                    actionSteps.clear();
                    for (int i = 0; i < doSteps.length; i++) {
                        actionSteps.add(doSteps[i]);
                    }
                }
            }

            // An empty list hides the step area with INVISIBLE, so it still takes its layout
            // space; the adapter is attached only when there are steps.
            if (actionSteps.size() == 0) {
                layoutActionList.setVisibility(View.INVISIBLE);
            } else {
                layoutActionList.setVisibility(View.VISIBLE);
                listActions.setAdapter(adapter);
            }


        } else {//修改管家

            titleText.setText("\u4fee\u6539\u7ba1\u5bb6");

            // Edit mode shows the step area at once, without the empty check used for new robots.
            layoutActionList.setVisibility(View.VISIBLE);//动作列表显示

            String selectItem = SharedPrefsUtil.getString(context, "robot_item", "");
            // In edit mode robotMark becomes the whole robot JSON, so every draft key in this
            // branch is a base key followed by that JSON text.
            robotMark = SharedPrefsUtil.getString(context, "robot_item", "");

            if (conditionPending) {

                // Publishes the mark under "s" and stores "true" under the mark itself, which is
                // exactly what initViews later reads back as robotMark and editing.
                SharedPrefsUtil.putString(context, "s", robotMark);

                SharedPrefsUtil.putString(context, robotMark, "true");
                // The name comes from the unsuffixed "robotname" key and is copied to the suffixed
                // key that initViews and onClick use.
                String name = SharedPrefsUtil.getString(context, "robotname", "");
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);//保存正在修改管家的名称
                etRobotName.setText(name);


                editing = "true";

                // The same key is written again just below with the topic from RobotUtil.getTopic,
                // so that topic is the value that stays stored as action_device_id.
                SharedPrefsUtil.putString(context, "action_device_id" + robotMark, RobotUtil.getDeviceId(selectItem));//设备ID
                // Storing the JSON under "json" plus mark is what the step loaders further down
                // read from on this and later calls.
                SharedPrefsUtil.putString(context, "json" + robotMark, selectItem);//整个json

                String action_device_id = RobotUtil.getTopic(selectItem);
                SharedPrefsUtil.putString(context, "action_device_id" + robotMark, action_device_id);//控制设备ID

                // Each condition is read as a value and an operator string; an empty value means
                // that key is not part of the robot.
                String value_pm = RobotUtil.getConditionValueByKey("pm", selectItem);
                String opera_pm = RobotUtil.getConditionOperaByKey("pm", selectItem);
                String value_temp = RobotUtil.getConditionValueByKey("temp", selectItem);
                String opera_temp = RobotUtil.getConditionOperaByKey("temp", selectItem);
                String value_hum = RobotUtil.getConditionValueByKey("hum", selectItem);
                String opera_hum = RobotUtil.getConditionOperaByKey("hum", selectItem);

                SharedPrefsUtil.putString(context, "pm" + robotMark, value_pm);
                SharedPrefsUtil.putString(context, "pm_mark" + robotMark, opera_pm);
                SharedPrefsUtil.putString(context, "temp" + robotMark, value_temp);
                SharedPrefsUtil.putString(context, "temp_mark" + robotMark, opera_temp);
                SharedPrefsUtil.putString(context, "hum" + robotMark, value_hum);
                SharedPrefsUtil.putString(context, "hum_mark" + robotMark, opera_hum);

                // The summary appends each present condition as label, operator and value followed
                // by a tab; with none present the placeholder is shown, which onClick rejects.
                if (TextUtils.isEmpty(value_pm) && TextUtils.isEmpty(value_temp) && TextUtils.isEmpty(value_hum)) {
                    tvConditionValue.setText("\u4e8b\u4ef6");
                } else {
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(value_pm)) {
                        sb.append("PM2.5" + opera_pm + value_pm + "\t");

                    }
                    if (!TextUtils.isEmpty(value_temp)) {
                        sb.append("\u6e29\u5ea6" + opera_temp + value_temp + "\t");
                    }
                    if (!TextUtils.isEmpty(value_hum)) {
                        sb.append("\u6e7f\u5ea6" + opera_hum + value_hum + "\t");
                    }
                    tvConditionValue.setText(sb.toString());

                }
                conditionPending = false;
            }

            // Unlike the condition import, device_id is read from the JSON and written on every
            // call.
            String deviced_id = RobotUtil.getDeviceId(selectItem);

            SharedPrefsUtil.putString(context, "device_id" + robotMark, deviced_id);//执行动作ID

            if (TextUtils.isEmpty(deviced_id)) {
                tvDeviceValue.setText("\u6267\u884c\u52a8\u4f5c");
            } else {

                // These defaults matter when the id has no slash: split then gives one element,
                // the [1] access throws, and the catch leaves productId as the whole id and mac at
                // its default. With "p/m" the result is productId "p" and mac "m".
                String productId = "111";// 暂且用111默认值
                String mac = "111";

                try {
                    productId = deviced_id.split("/")[0];//product_id
                    mac = deviced_id.split("/")[1];//mac
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Device device = null;
                try {
                    // Looks up the local Device row by mac, product id and the "login_id" user; a
                    // DbException leaves device null.
                    device = getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", mac).and("userid", "=", SharedPrefsUtil.getString(context, "login_id", "")).and("productid", "=", productId));
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String deviceName = "";
                try {
                    // A null device makes getName throw, and the catch leaves deviceName empty,
                    // which leads to the fallback below.
                    deviceName = device.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Without a stored name the label is picked by substrings of the id and also saved
                // under mydevicename, which initViews reads; an id matching none of them leaves
                // the text as it was. A name found in the database is shown but not saved to that
                // key.
                if (TextUtils.isEmpty(deviceName)) {
                    if (deviced_id.contains("480c9af9") || deviced_id.contains("8c22a4d6")) {
                        tvDeviceValue.setText("\u667a\u80fd\u63d2\u5ea7");
                        SharedPrefsUtil.putString(context, "mydevicename" + robotMark, "\u667a\u80fd\u63d2\u5ea7");
                    } else if (deviced_id.contains("a4dcc167")) {
                        tvDeviceValue.setText("\u7a7a\u6c14\u51c0\u5316\u5668");
                        SharedPrefsUtil.putString(context, "mydevicename" + robotMark, "\u7a7a\u6c14\u51c0\u5316\u5668");
                    }
                } else {
                    tvDeviceValue.setText(deviceName);
                }

            }


            if (timePending) {

                // The start time alone decides whether the time, repeat and step data are read at
                // all.
                if (TextUtils.isEmpty(RobotUtil.getTime("start", selectItem))) {
                    tvTimeValue.setText("\u65f6\u95f4");
                } else {
                    String startTime = RobotUtil.getTime("start", selectItem);
                    String endTime = RobotUtil.getTime("end", selectItem);
                    String repeat = RobotUtil.getTime("repeat", selectItem);
                    // 显示形如：上午 08:30到下午 02:00
                    String starthour = startTime.split(":")[0];
                    // Times are split as "HH:MM:SS"; only the hour and minute parts are used here.
                    String startmin = startTime.split(":")[1];
                    String endhour = endTime.split(":")[0];
                    String endmin = endTime.split(":")[1];
                    // Strips a leading zero so the parse gets, for example, "9" from "09".
                    if (starthour.length() == 2 && starthour.startsWith("0")) {
                        starthour = starthour.substring(1);
                    }
                    int int_starthour = Integer.parseInt(starthour);
                    String leftTime = "";
                    // Hours 12 to 23 are stored as 12-hour text with left_am "true". Example:
                    // "14:30:00" gives 14, hour12 "2", padded to "02", so leftTime is "02:30";
                    // "09:00:00" gives 9, left_am "false", re-padded to "09:00".
                    if (int_starthour > 11) {
                        SharedPrefsUtil.putString(context, "left_am" + robotMark, "true");
                        String hour12 = String.valueOf(int_starthour - 12);
                        if (hour12.length() == 1) {
                            hour12 = "0" + hour12;
                        }
                        leftTime = hour12 + ":" + startmin;
                    } else {
                        SharedPrefsUtil.putString(context, "left_am" + robotMark, "false");
                        if (starthour.length() == 1) {
                            starthour = "0" + starthour;
                        }
                        leftTime = starthour + ":" + startmin;
                    }
                    // The end hour is converted here like the start hour, with right_pm marking
                    // hours above 11.
                    if (!endhour.startsWith("0")) {
                        int int_endhour = Integer.parseInt(endhour);
                        String rightTime = "";
                        if (int_endhour > 11) {
                            SharedPrefsUtil.putString(context, "right_pm" + robotMark, "true");
                            String hour12 = String.valueOf(int_endhour - 12);
                            if (hour12.length() == 1) {
                                hour12 = "0" + hour12;
                            }
                            rightTime = hour12 + ":" + endmin;
                        } else {
                            SharedPrefsUtil.putString(context, "right_pm" + robotMark, "false");
                            if (endhour.length() == 1) {
                                endhour = "0" + endhour;
                            }
                            rightTime = endhour + ":" + endmin;
                        }
                        endTime = rightTime;
                    }


                    // The prefixes are read back from preferences rather than from the local
                    // results, so the shown text matches what initViews later rebuilds from the
                    // same keys.
                    String left_am = SharedPrefsUtil.getString(context, "left_am" + robotMark, "");
                    String right_pm = SharedPrefsUtil.getString(context, "right_pm" + robotMark, "");
                    String left_pre = "true".equals(left_am) ? "\u4e0b\u5348 " : "\u4e0a\u5348 ";
                    String right_pre = "true".equals(right_pm) ? "\u4e0b\u5348 " : "\u4e0a\u5348 ";
                    // Cutting to five characters keeps "HH:MM"; an unconverted "08:00:00" end time
                    // becomes "08:00".
                    if (leftTime.length() > 5) {
                        leftTime = leftTime.substring(0, 5);
                    }
                    if (endTime.length() > 5) {
                        endTime = endTime.substring(0, 5);
                    }
                    tvTimeValue.setText(left_pre + leftTime + "\u5230" + right_pre + endTime);
                    // Stored in 12-hour form; onClick appends ":00" and, when the am/pm flag is
                    // "true", adds 12 to the hour to get a 24-hour time back.
                    SharedPrefsUtil.putString(context, "starttime" + robotMark, leftTime);
                    SharedPrefsUtil.putString(context, "endtime" + robotMark, endTime);

                    // Each repeat digit from 1 to 7 maps to one day label, in digit order, with a
                    // comma after each. Example: "1,3" gives two labels joined by a comma once the
                    // last comma is cut off.
                    if (repeat.contains("1") || repeat.contains("2") || repeat.contains("3")
                            || repeat.contains("4") || repeat.contains("5") || repeat.contains("6") || repeat.contains("7")) {
                        StringBuilder sb2 = new StringBuilder();
                        if (repeat.contains("1")) {
                            sb2.append("\u5468\u4e00,");
                        }
                        if (repeat.contains("2")) {
                            sb2.append("\u5468\u4e8c,");
                        }
                        if (repeat.contains("3")) {
                            sb2.append("\u5468\u4e09,");
                        }
                        if (repeat.contains("4")) {
                            sb2.append("\u5468\u56db,");
                        }
                        if (repeat.contains("5")) {
                            sb2.append("\u5468\u4e94,");
                        }
                        if (repeat.contains("6")) {
                            sb2.append("\u5468\u516d,");
                        }
                        if (repeat.contains("7")) {
                            sb2.append("\u5468\u65e5,");
                        }
                        // The builder is non-empty here because the outer test found at least one
                        // digit, so dropping the last character removes exactly the trailing
                        // comma.
                        String repeatTime = sb2.toString().substring(0, sb2.toString().length() - 1);

                        if (!TextUtils.isEmpty(repeatTime)) {
                            tvRepeatValue.setVisibility(View.VISIBLE);
                            tvRepeatValue.setText(repeatTime);
                        }

                        SharedPrefsUtil.putString(context, "repeat" + robotMark, repeatTime);

                        // timePending is cleared only inside this branch, so a robot without
                        // repeat digits re-imports its time on each reload.
                        timePending = false;
                        if (!TextUtils.isEmpty(selectItem)) {

                            // Steps from the JSON are rejoined with a "_" after each one, so "a"
                            // and "b" give "a_b_"; the trailing separator disappears again when
                            // the string is split.
                            actionSteps.clear();
                            String[] doSteps = RobotUtil.getDo(selectItem).split("_");
                            for (int i = 0; i < doSteps.length; i++) {
                                actionSteps.add(doSteps[i]);
                            }

                            StringBuffer sb_step = new StringBuffer();

                            for (int i = 0; i < actionSteps.size(); i++) {
                                String step = (String) actionSteps.get(i);
                                sb_step.append(step + "_");
                            }

                            SharedPrefsUtil.putString(context, "doaction" + robotMark, sb_step.toString());

                        }
                    }
                }
            }


            // After the first import the "json" key holds selectItem, so the steps are taken from
            // it; the doaction key is used only when that key is empty.
            String json = SharedPrefsUtil.getString(context, "json" + robotMark, "");
            if (!TextUtils.isEmpty(json)) {//有json
                actionSteps.clear();
                String[] doSteps = RobotUtil.getDo(json).split("_");
                for (int i = 0; i < doSteps.length; i++) {
                    actionSteps.add(doSteps[i]);
                }


            } else {
                String doAction = SharedPrefsUtil.getString(context, "doaction" + robotMark, "");
                if (!TextUtils.isEmpty(doAction)) {
                    String[] doSteps = doAction.split("_");
                    actionSteps.clear();
                    for (int i = 0; i < doSteps.length; i++) {
                        actionSteps.add(doSteps[i]);
                    }
                }
            }


            // Unlike the new-robot path, the adapter is attached even when the list is empty.
            listActions.setAdapter(adapter);

        }


    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // initView(rootView) from BaseFragment runs first, since rightIcon and backButton are used
        // right after it.
        initView(rootView);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackgroundResource(R.mipmap.hah);
        // robotMark and editing come from the keys that an edit import writes; for a new robot
        // they are whatever "s" and the mark key held before.
        robotMark = SharedPrefsUtil.getString(context, "s", "");
        editing = SharedPrefsUtil.getString(context, robotMark, "");

        // Clearing here and building a fresh adapter means reloadDraft starts from an empty step
        // list until loadRobotData refills it.
        actionSteps.clear();
        adapter = new ActionListAdapter(this);
        listActions = (ListView) rootView.findViewById(R.id.list_action);
        layoutCondition = (RelativeLayout) rootView.findViewById(R.id.layout_condition);
        layoutTime = (RelativeLayout) rootView.findViewById(R.id.layout_time);
        layoutAction = (RelativeLayout) rootView.findViewById(R.id.layout_action);
        layoutActionList = (LinearLayout) rootView.findViewById(R.id.layout_action_list);

        backButton.setVisibility(View.VISIBLE);


        tvDeviceValue = (TextView) rootView.findViewById(R.id.tv_device_value);
        tvConditionValue = (TextView) rootView.findViewById(R.id.tv_condition_value);//条件显示
        tvTimeValue = (TextView) rootView.findViewById(R.id.tv_time_value);
        tvRepeatValue = (TextView) rootView.findViewById(R.id.tv_repeat_value);

        // The cast requires the host activity to be MainActivity; its iconTypeface is applied to
        // all four value texts.
        tvDeviceValue.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tvConditionValue.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tvTimeValue.setTypeface(((MainActivity) getActivity()).iconTypeface);
        tvRepeatValue.setTypeface(((MainActivity) getActivity()).iconTypeface);

        // Rendering below uses only the draft keys, so it shows whatever those keys hold, with the
        // same placeholders that onClick checks for.
        String pm = SharedPrefsUtil.getString(context, "pm" + robotMark, "");
        String pm_opera = SharedPrefsUtil.getString(context, "pm_mark" + robotMark, "");

        String temp = SharedPrefsUtil.getString(context, "temp" + robotMark, "");
        String temp_opera = SharedPrefsUtil.getString(context, "temp_mark" + robotMark, "");

        String hum = SharedPrefsUtil.getString(context, "hum" + robotMark, "");
        String hum_opera = SharedPrefsUtil.getString(context, "hum_mark" + robotMark, "");

        if (TextUtils.isEmpty(pm) && TextUtils.isEmpty(temp) && TextUtils.isEmpty(hum)) {
            tvConditionValue.setText("\u4e8b\u4ef6");
        } else {

            StringBuffer sb = new StringBuffer();

            if (!TextUtils.isEmpty(pm)) {
                sb.append("PM2.5" + pm_opera + pm + "\t");

            }
            if (!TextUtils.isEmpty(temp)) {
                sb.append("\u6e29\u5ea6" + temp_opera + temp + "\t");
            }
            if (!TextUtils.isEmpty(hum)) {
                sb.append("\u6e7f\u5ea6" + hum_opera + hum + "\t");
            }
            tvConditionValue.setText(sb.toString());
        }


        if (TextUtils.isEmpty(SharedPrefsUtil.getString(context, "mydevicename" + robotMark, ""))) {
            tvDeviceValue.setText("\u6267\u884c\u52a8\u4f5c");
        } else {
            tvDeviceValue.setText(SharedPrefsUtil.getString(context, "mydevicename" + robotMark, ""));
        }


        // starttime decides whether a time is shown; the stored 12-hour texts get their prefixes
        // from left_am and right_pm as in loadRobotData.
        if (TextUtils.isEmpty(SharedPrefsUtil.getString(context, "starttime" + robotMark, ""))) {
            tvTimeValue.setText("\u65f6\u95f4");
        } else {
            String leftTime = SharedPrefsUtil.getString(context, "starttime" + robotMark, "");
            String rightTime = SharedPrefsUtil.getString(context, "endtime" + robotMark, "");
            String repeatTime = SharedPrefsUtil.getString(context, "repeat" + robotMark, "");

            String left_am = SharedPrefsUtil.getString(context, "left_am" + robotMark, "");
            String right_pm = SharedPrefsUtil.getString(context, "right_pm" + robotMark, "");
            String left_pre = "true".equals(left_am) ? "\u4e0b\u5348 " : "\u4e0a\u5348 ";
            String right_pre = "true".equals(right_pm) ? "\u4e0b\u5348 " : "\u4e0a\u5348 ";


            if (leftTime.length() > 5) {
                leftTime = leftTime.substring(0, 5);
            }
            if (rightTime.length() > 5) {
                rightTime = rightTime.substring(0, 5);
            }

            tvTimeValue.setText(left_pre + leftTime + "\u5230" + right_pre + rightTime);

            if (!TextUtils.isEmpty(repeatTime)) {
                tvRepeatValue.setVisibility(View.VISIBLE);
                tvRepeatValue.setText(repeatTime);
            }
        }


        etRobotName = (EditText) rootView.findViewById(R.id.et_input_name);

        // Restores the name saved before navigating away, keyed by the mark.
        etRobotName.setText(SharedPrefsUtil.getString(getActivity(), "robotname" + robotMark, ""));
        ivCondition = (ImageView) rootView.findViewById(R.id.iv_condition);
        ivTime = (ImageView) rootView.findViewById(R.id.iv_time);
        ivAction = (ImageView) rootView.findViewById(R.id.iv_action);
        ivAddAction = (ImageView) rootView.findViewById(R.id.iv_add_action);
    }


    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each navigation branch first saves the trimmed name under "robotname" plus mark, so
        // initViews can put it back when this screen shows again.
        String name;
        switch (v.getId()) {
            case R.id.iv_condition:
                name = etRobotName.getText().toString().trim();
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                replaceFragment(new IvdoFragment(context));
                break;
            case R.id.iv_time:
                name = etRobotName.getText().toString().trim();
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                replaceFragment(new TimeSettingFragment(context));
                break;
            case R.id.iv_action:
                name = etRobotName.getText().toString().trim();
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                replaceFragment(new DeviceSelectFragment(context));
                break;
            case R.id.layout_condition:
                name = etRobotName.getText().toString().trim();
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                replaceFragment(new IvdoFragment(context));
                break;
            case R.id.layout_time:
                name = etRobotName.getText().toString().trim();
                SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                replaceFragment(new TimeSettingFragment(context));
                break;
            case R.id.layout_action:

                // While editing, the action row opens TimerConfigFragment and does not save the
                // name first.
                if ("true".equals(editing)) {
                    replaceFragment(new TimerConfigFragment(context));
                } else {
                    name = etRobotName.getText().toString().trim();
                    SharedPrefsUtil.putString(getActivity(), "robotname" + robotMark, name);
                    replaceFragment(new DeviceSelectFragment(context));
                }
                break;

            case R.id.btn_left:
                // The tab bar is shown again before this fragment is popped off the back stack.
                getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.iv_right:


                // Checks run in order and each failure shows one toast; a part counts as unset
                // while its text still equals the placeholder set by initViews or loadRobotData.
                if (TextUtils.isEmpty(etRobotName.getText().toString().trim())) {//名称为空
                    Toast.makeText(context, "\u8bf7\u7ed9\u673a\u5668\u4eba\u53d6\u4e2a\u540d\u5b57", Toast.LENGTH_SHORT).show();
                } else if (tvConditionValue.getText().toString().trim().equals("\u4e8b\u4ef6")) {//条件没有设置
                    Toast.makeText(context, "\u8bf7\u9009\u62e9\u4e8b\u4ef6", Toast.LENGTH_SHORT).show();
                } else if (tvTimeValue.getText().toString().trim().equals("\u65f6\u95f4")) {//时间没有设置
                    Toast.makeText(context, "\u8bf7\u9009\u62e9\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                } else if (tvDeviceValue.getText().toString().trim().equals("\u6267\u884c\u52a8\u4f5c")) {
                    Toast.makeText(context, "\u8bf7\u9009\u62e9\u6267\u884c\u52a8\u4f5c", Toast.LENGTH_SHORT).show();
                } else {

                    final String robotName = etRobotName.getText().toString().trim();


                    GridRobot robot = null;

                    try {
                        // Looks for a stored robot with this mark and the current RobotManager
                        // user; a DbException leaves robot null and robotStr empty.
                        robot = getMainActivity().dbUtils.findFirst(Selector.from(GridRobot.class).where("mark", "=", robotMark).and("userid", "=", RobotManager.getInstance(context).userId));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    String robotStr = robot == null ? "" : robot.getJson();


                    // Building proceeds for a mark with no stored JSON or while editing; otherwise
                    // the final else shows the same toast text as the duplicate-name check below.
                    if (TextUtils.isEmpty(robotStr) || "true".equals(editing)) {

                        // value_pm opera_pm ; value_temp opera_temp;value_hum opera_hum; field: condition
                        String action_device_id = SharedPrefsUtil.getString(context, "action_device_id" + robotMark, "");
                        String pm = SharedPrefsUtil.getString(context, "pm" + robotMark, "");
                        String pm_opera = SharedPrefsUtil.getString(context, "pm_mark" + robotMark, "");

                        String temp = SharedPrefsUtil.getString(context, "temp" + robotMark, "");
                        String temp_opera = SharedPrefsUtil.getString(context, "temp_mark" + robotMark, "");

                        String hum = SharedPrefsUtil.getString(context, "hum" + robotMark, "");
                        String hum_opera = SharedPrefsUtil.getString(context, "hum_mark" + robotMark, "");
                        // Stored 12-hour times get seconds appended, so "02:30" becomes
                        // "02:30:00".
                        String leftTime = SharedPrefsUtil.getString(context, "starttime" + robotMark, "") + ":00";// 08:00:00
                        String rightTime = SharedPrefsUtil.getString(context, "endtime" + robotMark, "") + ":00";// 18:00:00
                        String repeatTime = SharedPrefsUtil.getString(context, "repeat" + robotMark, "");
                        String left_am = SharedPrefsUtil.getString(context, "left_am" + robotMark, "");
                        String right_pm = SharedPrefsUtil.getString(context, "right_pm" + robotMark, "");


                        // With the flag "true" the hour gets 12 added: "02:30:00" gives 2 + 12 =
                        // 14 and then "14:30:00". The int sum is done before the string join
                        // because the expression is evaluated left to right.
                        if ("true".equals(left_am)) {
                            String starthour = leftTime.split(":")[0];
                            leftTime = Integer.parseInt(starthour) + 12 + ":" + leftTime.split(":")[1] + ":" + "00";
                        }
                        if ("true".equals(right_pm)) {
                            String endhour = rightTime.split(":")[0];
                            rightTime = Integer.parseInt(endhour) + 12 + ":" + rightTime.split(":")[1] + ":" + "00";
                        }

                        // Day labels map back to the digits 1 to 7, each with a comma, in the same
                        // order loadRobotData used to create them; the last comma is removed when
                        // the time object is written.
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(repeatTime)) {
                            if (repeatTime.contains("\u5468\u4e00")) {
                                sb.append("1,");
                            }
                            if (repeatTime.contains("\u5468\u4e8c")) {
                                sb.append("2,");
                            }
                            if (repeatTime.contains("\u5468\u4e09")) {
                                sb.append("3,");
                            }
                            if (repeatTime.contains("\u5468\u56db")) {
                                sb.append("4,");
                            }
                            if (repeatTime.contains("\u5468\u4e94")) {
                                sb.append("5,");
                            }
                            if (repeatTime.contains("\u5468\u516d")) {
                                sb.append("6,");
                            }
                            if (repeatTime.contains("\u5468\u65e5")) {
                                sb.append("7,");
                            }
                        }


                        // The steps string is split on "_"; its trailing separator adds no
                        // element, so "a_b_" gives two steps and step "2". An empty string still
                        // yields one empty element, so step is "1" and no do entry is written.
                        String deviceId = SharedPrefsUtil.getString(context, "device_id" + robotMark, "");
                        String actionDo = SharedPrefsUtil.getString(context, "doaction" + robotMark, "");
                        String[] dos = actionDo.split("_");

                        String actionCount = dos.length + "";


                        StringBuilder condsb = new StringBuilder();
                        // Only the name is passed through JSONObject.quote, which adds the quotes
                        // and escapes it; the other fields are joined in as they are stored, and
                        // condition values go in without quotes.
                        condsb.append("{\"user_id\":\"" + SharedPrefsUtil.getString(context, "robotuserid", "") + "\",\"name\":" + JSONObject.quote(robotName) + ", \"isValid\":1,"
                                + "\"condition\":[");


                        // Each present condition adds an object followed by a comma, all using
                        // action_device_id as topic.
                        if (!TextUtils.isEmpty(pm)) {
                            condsb.append("{" + "\"topic\":\"" + action_device_id + "\"," + "\"key\":\"pm\"," + "\"opera\":\"" + pm_opera + "\","
                                    + "\"value\":" + pm + "},");
                        }

                        if (!TextUtils.isEmpty(temp)) {
                            condsb.append("{" + "\"topic\":\"" + action_device_id + "\"," + "\"key\":\"temp\"," + "\"opera\":\"" + temp_opera + "\","
                                    + "\"value\":" + temp + "},");
                        }
                        if (!TextUtils.isEmpty(hum)) {
                            condsb.append("{" + "\"topic\":\"" + action_device_id + "\"," + "\"key\":\"hum\"," + "\"opera\":\"" + hum_opera + "\","
                                    + "\"value\":" + hum + "},");
                        }

                        // Removes the comma left after the last condition object.
                        condsb.deleteCharAt(condsb.length() - 1);
                        condsb.append("]," + "\"time\":");

                        // Longer times are cut to "HH:MM:SS".
                        if (leftTime.length() > 8) {
                            leftTime = leftTime.substring(0, 8);
                        }
                        if (rightTime.length() > 8) {
                            rightTime = rightTime.substring(0, 8);
                        }
                        // The trailing comma is dropped from the day digits.
                        condsb.append("{" + "\"start\":" + "\"" + leftTime + "\"," + "\"end\":" + "\"" + rightTime + "\"," + "\"repeat\":" + "\"" + sb.toString().replaceAll(",$", "") + "\"},\"action\":[{");

                        condsb.append("\"device_id\":\"" + deviceId + "\"," + "\"step\":\"" + actionCount + "\"," + "\"do\":[");
                        // i runs from 1 to dos.length and reads dos[i - 1], so the last step is
                        // written without a trailing comma. Two fixed texts become relay 1 or 0;
                        // steps with the two-character prefix become a delay in seconds, so the
                        // prefix plus "01:02:03" gives 3600 + 120 + 3 = "3723". Any other text
                        // adds nothing.
                        for (int i = 1; i < dos.length + 1; i++) {

                            if (i == dos.length) {
                                if ("\u5f00\u542f\u63d2\u5ea7".equals(dos[i - 1])) {
                                    condsb.append("{\"relay\":1}");
                                } else if ("\u5173\u95ed\u63d2\u5ea7".equals(dos[i - 1])) {
                                    condsb.append("{\"relay\":0}");
                                } else if (dos[i - 1].startsWith("\u5ef6\u65f6")) {
                                    String time = dos[i - 1].substring(2);
                                    String hour = time.split(":")[0];
                                    String minute = time.split(":")[1];
                                    String seconde = time.split(":")[2];
                                    String timenum = String.valueOf(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(seconde));
                                    condsb.append("{\"delay\":\"" + timenum + "\"}");
                                }

                            } else {
                                if ("\u5f00\u542f\u63d2\u5ea7".equals(dos[i - 1])) {
                                    condsb.append("{\"relay\":1},");
                                } else if ("\u5173\u95ed\u63d2\u5ea7".equals(dos[i - 1])) {
                                    condsb.append("{\"relay\":0},");
                                } else if (dos[i - 1].startsWith("\u5ef6\u65f6")) {
                                    String time = dos[i - 1].substring(2);
                                    String hour = time.split(":")[0];
                                    String minute = time.split(":")[1];
                                    String seconde = time.split(":")[2];
                                    String timenum = String.valueOf(Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(seconde));
                                    condsb.append("{\"delay\":\"" + timenum + "\"},");
                                }

                            }

                        }
                        // Closes the do array, the action object, the action array and the outer
                        // object.
                        condsb.append("]}]}");


                        // The save icon is disabled before any database work; in this method only
                        // the duplicate-name return turns it back on.
                        rightIcon.setClickable(false);
                        if (TextUtils.isEmpty(robotStr) && "true".equals(editing)) {//说明是修改管家

                            try {
                                // The robot to update is found by the stored "robotId" and the
                                // current user, not by mark; its name and JSON are replaced in the
                                // database before alterRobot receives the same JSON.
                                GridRobot editedRobot = getMainActivity().dbUtils.findFirst(Selector.from(GridRobot.class).where("robotId", "=", SharedPrefsUtil.getString(context, "robotId", "")).and("userid", "=", RobotManager.getInstance(context).userId));
                                editedRobot.setRobotname(robotName);
                                editedRobot.setJson(condsb.toString());


                                getMainActivity().dbUtils.update(editedRobot);


                                RobotManager.getInstance(context).alterRobot(condsb.toString());

                                ToastUtil.showToast((MainActivity) context, "\u6b63\u5728\u4fee\u6539\u673a\u5668\u7ba1\u5bb6\u914d\u7f6e\uff0c\u8bf7\u7a0d\u7b49...");
                                getMainActivity().hideKeyboard(etRobotName, context);
                                // SaveRobotRunnable runs on a new thread, and the return that
                                // follows keeps the create path below from running.
                                new Thread(new SaveRobotRunnable(this)).start();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }


                            return;
                        }

                        GridRobot sameMarkRobot = null;
                        GridRobot newRobot = new GridRobot();
                        GridRobot sameNameRobot;
                        try {
                            // sameMarkRobot needs user, mark and name to match, sameNameRobot only
                            // user and name; a DbException sets sameNameRobot to null and leaves
                            // sameMarkRobot as it was when the exception hit.
                            sameMarkRobot = getMainActivity().dbUtils.findFirst(Selector.from(GridRobot.class).where("userid", "=", RobotManager.getInstance(context).userId).and("mark", "=", robotMark).and("robotname", "=", robotName));


                            sameNameRobot = getMainActivity().dbUtils.findFirst(Selector.from(GridRobot.class).where("userid", "=", RobotManager.getInstance(context).userId).and("robotname", "=", robotName));
                        } catch (DbException e) {
                            e.printStackTrace();
                            sameNameRobot = null;
                        }

                        // An existing name under the same user stops the save and re-enables the
                        // icon so the user can try another name.
                        if (sameNameRobot != null) {
                            ToastUtil.showToast((MainActivity) context, "\u673a\u5668\u4eba\u540d\u5b57\u91cd\u590d\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                            rightIcon.setClickable(true);
                            return;
                        }

                        if (sameMarkRobot != null) {//机器人存在
                            getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                            pushFragment(new RobotFragment(context));
                        } else {//不存在
                            // The new GridRobot gets name, JSON, mark and user, and is handed with
                            // dbUtils to RobotManager.addRobot; CreateRobotRunnable then runs on
                            // its own thread.
                            newRobot.setRobotname(robotName);
                            newRobot.setJson(condsb.toString());
                            newRobot.setMark(robotMark);
                            newRobot.setUserid(RobotManager.getInstance(context).userId);
                            RobotManager.getInstance(context).addRobot(condsb.toString(), newRobot, getMainActivity().dbUtils);
                            ToastUtil.showToast((MainActivity) context, "\u6b63\u5728\u914d\u7f6e\u673a\u5668\u7ba1\u5bb6\uff0c\u8bf7\u7a0d\u7b49...");
                            getMainActivity().hideKeyboard(etRobotName, context);
                            new Thread(new CreateRobotRunnable(this)).start();
                        }


                    } else {
                        Toast.makeText(context, "\u673a\u5668\u4eba\u540d\u5b57\u91cd\u590d\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing these two keys makes the next instance start in new-robot mode, since
        // loadRobotData tests "robot_item".
        SharedPrefsUtil.putString(context, "robot_item", "");
        SharedPrefsUtil.putString(context, "robotname", "");
        // Removes the listener object registered in onCreateView; then the tab bar is shown, and a
        // RobotFragment left in the container reloads its list.
        getMainActivity().getSupportFragmentManager().removeOnBackStackChangedListener(draftReload);
        getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
        if (getMainActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof RobotFragment) {
            ((RobotFragment) getMainActivity().getSupportFragmentManager().findFragmentById(R.id.container)).loadRobots();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_robot, container, false);

        // initViews must run before loadRobotData, which writes into the views it finds; click
        // listeners are set after both.
        initViews();

        loadRobotData();

        ivCondition.setOnClickListener(this);
        ivTime.setOnClickListener(this);
        ivAction.setOnClickListener(this);

        layoutCondition.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        layoutAction.setOnClickListener(this);

        backButton.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        // A new listener is registered on each onCreateView, and onDestroy removes the one held in
        // draftReload.
        draftReload = new DraftReloadListener(this);
        getMainActivity().getSupportFragmentManager().addOnBackStackChangedListener(draftReload);
        return rootView;
    }

    /** Shows the draft keys again, as they stand after a sub-screen. */
    void reloadDraft() {
        // Same order as onCreateView; views are looked up again from the same rootView and a fresh
        // adapter is built, while the click listeners set earlier stay on those view objects.
        initViews();
        loadRobotData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Page end and start are reported under the same name so the stats agent can pair them.
        StatsAgent.onPageEnd("AddRobotFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onPageStart("AddRobotFragment");
    }

}
