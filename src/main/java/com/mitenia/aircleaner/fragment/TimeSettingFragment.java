/*
 * Edits a start time, end time, AM/PM choices and a set of repeat weekdays for the slot tagged by
 * the "s" preference, keeping each value under a key that ends with that tag. onCreateView fills
 * the wheel lists, then binds the views and restores saved times and AM/PM flags. After that it
 * restores the repeat days and starts a background task, and the order matters because each step
 * uses fields set by the one before. Wheel listener classes write picks straight into this
 * fragment's package-visible fields. AM/PM flags are saved as soon as they change, while times and
 * repeat days are saved only by the subtitle tap, which also closes the screen.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class TimeSettingFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Current wheel values as displayed: the AM/PM label and the two-digit hour and minute. The
     * listener classes write these fields directly.
     */
    String startAmPm = "";
    String startHour = "";
    String startMinute = "";
    String endAmPm = "";
    String endHour = "";
    String endMinute = "";
    private String TAG = "IvtimeFragment";
    /**
     * A PickerHandler, whose handleMessage ignores every message.
     */
    Handler handler = new PickerHandler(this);
    private PickerView startAmPmPicker;
    /**
     * Two labels shared by both AM/PM pickers: index 0 is 上午 and index 1 is 下午. This matches the
     * "false"/"true" flags read back in initTimeViews.
     */
    private List amPmList;
    private PickerView startHourPicker;
    /**
     * 24 hour labels shared by both hour pickers.
     */
    private List hourList;
    private PickerView startMinutePicker;
    /**
     * 120 minute labels shared by both minute pickers.
     */
    private List minuteList;
    private PickerView endAmPmPicker;
    private PickerView endHourPicker;
    private PickerView endMinutePicker;
    private String currentLoginId;
    /**
     * These views echo the wheel values. Setup and the listeners set their text, padded to two
     * digits for hour and minute.
     */
    TextView startAmPmText;
    TextView startHourText;
    TextView startMinuteText;

    TextView endAmPmText;
    TextView endHourText;
    TextView endMinuteText;
    private LinearLayout startTimeRow;
    private LinearLayout endTimeRow;
    private ImageView startArrow;
    private ImageView endArrow;
    private ImageView repeatArrow;
    private LinearLayout mondayRow;
    private LinearLayout tuesdayRow;
    private LinearLayout wednesdayRow;
    private LinearLayout thursdayRow;
    private LinearLayout fridayRow;
    private LinearLayout saturdayRow;
    private LinearLayout sundayRow;
    private ImageView mondayIcon;
    private ImageView tuesdayIcon;
    private ImageView wednesdayIcon;
    private ImageView thursdayIcon;
    private ImageView fridayIcon;
    private ImageView saturdayIcon;
    private ImageView sundayIcon;
    private String pushProductId;
    private String pushMac;
    /**
     * The suffix appended to every preference key here, so each slot keeps its own values. It is
     * read from the same "s" preference that DeviceSelectFragment uses.
     */
    String deviceTag;
    /**
     * Loaded from "starttime"+tag only to position the wheels, then rebuilt as "HH:MM" from the
     * wheel text. It is saved only by the subtitle tap.
     */
    String startTime;
    /**
     * initTimeViews replaces this initial value with the stored end time, or with "" when none is
     * stored.
     */
    String endTime = "09:00";
    /**
     * Weekday labels joined with commas on save, for example "周一,周三".
     */
    private String repeatDays;
    /**
     * One flag per weekday row. onClick toggles each flag and mirrors it with an open or close
     * icon; restoreRepeatDays sets the flags from the saved string.
     */
    boolean monday = false;
    boolean tuesday = false;
    boolean wednesday = false;
    boolean thursday = false;
    boolean friday = false;
    boolean saturday = false;
    boolean sunday = false;

    public TimeSettingFragment(){}

    public TimeSettingFragment(Context context) {
        super(context);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ivfan_timer, container, false);
        // The lists must exist before initTimeViews hands them to the pickers.
        initPickerData();
        initTimeViews();
        // Runs after initTimeViews because it reads deviceTag and the weekday icons bound there.
        restoreRepeatDays();
        initDefaults();
        // backButton and subtitleText are inherited fields used after initView has run inside
        // initTimeViews. Every click listed here routes to onClick, which tells the views apart by
        // id.
        backButton.setOnClickListener(this);

        subtitleText.setOnClickListener(this);

        mondayRow.setOnClickListener(this);
        tuesdayRow.setOnClickListener(this);
        wednesdayRow.setOnClickListener(this);
        thursdayRow.setOnClickListener(this);
        fridayRow.setOnClickListener(this);
        saturdayRow.setOnClickListener(this);
        sundayRow.setOnClickListener(this);

        return rootView;

    }

    /**
     * Fills the three label lists that the start and end wheels share. Each list starts mid-range
     * and wraps around, so the plain values sit in a middle run reached by a fixed offset.
     */
    private void initPickerData() {
        amPmList = new ArrayList();
        amPmList.add("上午");
        amPmList.add("下午");

        // Hours start at 6, so the value 0 sits at index 6
        hourList = new ArrayList();
        hourList.clear();
        // The resulting 24 entries: indices 0-5 hold 6-11, 6-17 hold 0-11 and 18-23 hold 0-5. Hour
        // h from the middle run is at index h+6.
        for (int i = 6; i < 12; i++)
            hourList.add("" + i);
        for (int i = 0; i < 12; i++)
            hourList.add("" + i);
        for (int i = 0; i < 6; i++)
            hourList.add("" + i);

        // Minutes start at 30, so the value 0 sits at index 30
        minuteList = new ArrayList();
        minuteList.clear();
        // The resulting 120 entries: indices 0-29 hold 30-59, 30-89 hold 0-59 and 90-119 hold
        // 0-29. Minute m from the middle run is at index m+30.
        for (int i = 30; i < 60; i++)
            minuteList.add("" + i);
        for (int i = 0; i < 60; i++)
            minuteList.add("" + i);
        for (int i = 0; i < 30; i++)
            minuteList.add("" + i);
    }

    private void initDefaults() {
        // Reads "ivtimeleftm"+tag, defaulting to 上午. It starts a new thread running AmTimeTask
        // when the value is 上午 and PmTimeTask for anything else.
        if ("上午".equals(SharedPrefsUtil.getString(context,"ivtimeleftm"+deviceTag,"上午"))) {
            new Thread(new AmTimeTask(this)).start();
        } else {
            new Thread(new PmTimeTask(this)).start();
        }

        SharedPrefsUtil.getString(context,"ivtimerighthour"+deviceTag,"09");
        SharedPrefsUtil.getString(context,"ivtimerightmin"+deviceTag,"00");
        SharedPrefsUtil.getString(context,"ivtimerightm"+deviceTag,"上午");
    }

    /**
     * Binds the views, loads the tag and saved values from preferences, places each wheel at its
     * saved position and attaches the listeners. It must run before restoreRepeatDays and
     * initDefaults, which rely on deviceTag and the weekday icons set here.
     */
    private void initTimeViews() {
        // Called before the inherited titleText, subtitleText and backButton fields are used
        // below.
        initView(rootView);
        // Must be read before any preference key below is built, since each key ends with it.
        deviceTag=SharedPrefsUtil.getString(context,"s","");
        pushProductId=SharedPrefsUtil.getString(getActivity(),"push_puduct_id","");
        pushMac=SharedPrefsUtil.getString(getActivity(),"push_mac","");
        currentLoginId=SharedPrefsUtil.getString(context,"login_id","");
        titleText.setText("选择时间");
        subtitleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        startAmPmText = (TextView) rootView.findViewById(R.id.tv_ivfan_starttime_pm);
        startHourText = (TextView) rootView.findViewById(R.id.tv_ivfan_starttime_hour);
        startMinuteText = (TextView) rootView.findViewById(R.id.tv_ivfan_starttime_min);
        endAmPmText = (TextView) rootView.findViewById(R.id.tv_ivfan_endtime_pm);
        endHourText = (TextView) rootView.findViewById(R.id.tv_ivfan_endtime_hour);
        endMinuteText = (TextView) rootView.findViewById(R.id.tv_ivfan_endtime_min);
        startAmPmText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        startHourText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        startMinuteText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        endAmPmText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        endHourText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        endMinuteText.setTypeface(((MainActivity) getActivity()).iconTypeface);
        startTimeRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_starttime);
        endTimeRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_endtime);
        startArrow = (ImageView) rootView.findViewById(R.id.iv_ivfan_start);
        endArrow = (ImageView) rootView.findViewById(R.id.iv_ivfan_end);
        repeatArrow = (ImageView) rootView.findViewById(R.id.iv_ivfan_repeat);

        // The stored start time in "H:M" or "HH:MM" form, or "" when it was never saved.
        startTime= SharedPrefsUtil.getString(context,"starttime"+deviceTag,"");

        endTime=SharedPrefsUtil.getString(context,"endtime"+deviceTag,"");

        startAmPmPicker = (PickerView) rootView.findViewById(R.id.amPmPicker);
        startAmPmPicker.setData(amPmList);

        startHourPicker = (PickerView) rootView.findViewById(R.id.hourPicker);
        startHourPicker.setData(hourList);
        startMinutePicker = (PickerView) rootView.findViewById(R.id.minutePicker);

        startMinutePicker.setData(minuteList);

        // Skipped when nothing is saved, which leaves the wheels wherever PickerView puts them
        // after setData.
        if (!TextUtils.isEmpty(startTime)) {
            // The saved value must contain a colon; splitting on it gives the hour and minute
            // parts.
            String hour = startTime.split(":")[0];
            String minute = startTime.split(":")[1];


            // Strips one leading zero from a two-character part, so "09" becomes "9" and "05"
            // becomes "5".
            if (hour.startsWith("0")&&hour.length()==2) {
                hour = hour.substring(1);
            }
            if (minute.startsWith("0")&&minute.length()==2) {
                minute = minute.substring(1);
            }
            // Hour h selects index h+6, and the 0 case gives 6 as well. For example, "09:05"
            // selects hour index 15, holding "9", and minute index 35, holding "5".
            if (Integer.parseInt(hour) == 0){
                startHourPicker.setSelected(6);
            }else {
                startHourPicker.setSelected(Integer.parseInt(hour)+6);
            }
            // Minute m selects index m+30, so 0 lands on index 30, the first "0" in the middle
            // run.
            if( Integer.parseInt(minute)==0){
                startMinutePicker.setSelected(30);
            }else {
                startMinutePicker.setSelected(Integer.parseInt(minute)+30);
            }

        }

        // These flags are written by StartAmPmListener and EndAmPmListener. "true" selects index 1
        // (下午); anything else, including a missing value, selects index 0 (上午).
        String startPm=SharedPrefsUtil.getString(context,"left_am"+deviceTag,"false");
        String endPm=SharedPrefsUtil.getString(context,"right_pm"+deviceTag,"false");
        if ("true".equals(startPm)) {
            startAmPmPicker.setSelected(1);
        } else {
            startAmPmPicker.setSelected(0);
        }
        // The label is read back from the picker so the field and text match what the wheel shows.
        startAmPm = startAmPmPicker.getCurrnentText();
        startAmPmText.setText(startAmPm);
        startAmPmPicker.setOnSelectListener(new StartAmPmListener(this));

        StartHourListener startHourListener =new StartHourListener(this);

        // Zero-padded the same way StartHourListener pads later picks, so "9" becomes "09".
        startHour = startHourPicker.getCurrnentText();

        if (startHour.length() == 1)
            startHour = "0" + startHour;
        startHourText.setText(startHour);
        startHourPicker.setOnSelectListener(startHourListener);

        StartMinuteListener startMinuteListener = new StartMinuteListener(this);
        startMinute = startMinutePicker.getCurrnentText();
        if (startMinute.length() == 1)
            startMinute = "0" + startMinute;
        startMinuteText.setText(startMinute);
        startMinutePicker.setOnSelectListener(startMinuteListener);
        // Rebuilt from the padded wheel text, so startTime is "HH:MM" after setup. For example, a
        // stored "9:5" becomes "09:05".
        startTime =  startHour + ":" + startMinute;

        endAmPmPicker = (PickerView) rootView.findViewById(R.id.end_amPmPicker);
        endAmPmPicker.setData(amPmList);
        endHourPicker = (PickerView) rootView.findViewById(R.id.end_hourPicker);
        endHourPicker.setData(hourList);
        endMinutePicker = (PickerView) rootView.findViewById(R.id.end_minutePicker);
        endMinutePicker.setData(minuteList);
        // Same restore steps as for the start time, applied to the end pickers with endTime.
        if (!TextUtils.isEmpty(endTime)) {
            String hour = endTime.split(":")[0];
            String minute = endTime.split(":")[1];


            if (hour.startsWith("0")&&hour.length()==2) {
                hour = hour.substring(1);
            }
            if (minute.startsWith("0")&&minute.length()==2) {
                minute = minute.substring(1);
            }
            if (Integer.parseInt(hour) == 0){
                endHourPicker.setSelected(6);
            }else {
                endHourPicker.setSelected(Integer.parseInt(hour)+6);
            }
            if( Integer.parseInt(minute)==0){
                endMinutePicker.setSelected(30);
            }else {
                endMinutePicker.setSelected(Integer.parseInt(minute)+30);

            }

        }
        // endPm comes from "right_pm"+tag, the flag written by EndAmPmListener.
        if ("true".equals(endPm)) {
            endAmPmPicker.setSelected(1);
        } else {
            endAmPmPicker.setSelected(0);
        }
        endAmPm = endAmPmPicker.getCurrnentText();
        endAmPmText.setText(endAmPm);
        endAmPmPicker.setOnSelectListener(new EndAmPmListener(this));

        // HourPickListener and MinutePickListener are built with this fragment and attached to the
        // end hour and end minute wheels.
        HourPickListener  hourListener = new HourPickListener(this);
        endHour = endHourPicker.getCurrnentText();
        if (endHour.length() == 1)
            endHour = "0" + endHour;
        endHourText.setText(endHour);
        endHourPicker.setOnSelectListener(hourListener);

        endMinute = endMinutePicker.getCurrnentText();
        if (endMinute.length() == 1)
            endMinute = "0" + endMinute;
        endMinuteText.setText(endMinute);
        // Rebuilt from the padded end wheel text, so it has the same "HH:MM" form as startTime.
        endTime =  endHour + ":" + endMinute;

        MinutePickListener minuteListener = new MinutePickListener(this);
        endMinutePicker.setOnSelectListener(minuteListener);
        // The rows take the clicks, and the matching icons show each day's state. They are bound
        // here, so restoreRepeatDays must run after this method.
        mondayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_monday);
        tuesdayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_tuesday);
        wednesdayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_wednesday);
        thursdayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_thursday);
        fridayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_friday);
        saturdayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_saturday);
        sundayRow = (LinearLayout) rootView.findViewById(R.id.ll_ivfan_sunday);
        mondayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_monday);
        tuesdayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_tuesday);
        wednesdayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_wednesday);
        thursdayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_thursday);
        fridayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_friday);
        saturdayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_saturday);
        sundayIcon = (ImageView) rootView.findViewById(R.id.iv_ivfan_sunday);
    }

    /**
     * Turns on the flag and open icon for each weekday named in the saved repeat string. Nothing
     * changes when no string is saved.
     */
    private void restoreRepeatDays() {
        // The saved string is the comma list written on save, for example "周一,周五". Each day is
        // matched with contains, so neither order nor separators matter.
        String repeat = SharedPrefsUtil.getString(context,"repeat"+deviceTag,"");
        if (!TextUtils.isEmpty(repeat)) {
            if (repeat.contains("周一")) {
                monday = true;
                // Only the days found are switched on. The others keep their false initial value
                // and the icon the layout gives them.
                mondayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周二")) {
                tuesday = true;
                tuesdayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周三")) {
                wednesday = true;
                wednesdayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周四")) {
                thursday = true;
                thursdayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周五")) {
                friday = true;
                fridayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周六")) {
                saturday = true;
                saturdayIcon.setBackgroundResource(R.drawable.open);
            }
            if (repeat.contains("周日")) {
                sunday = true;
                sundayIcon.setBackgroundResource(R.drawable.open);
            }

        }
    }

    /**
     * Dispatches clicks by view id: back, the seven weekday rows, and the subtitle, which acts as
     * save.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back leaves without saving times or repeat days. The AM/PM flags were already saved
            // by their listeners.
            case R.id.btn_left:
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.ll_ivfan_monday:
                // Each weekday case sets the icon for the new state and then flips the flag. For
                // example, an off Monday gets the open icon and becomes true.
                if (monday) {
                    mondayIcon.setBackgroundResource(R.drawable.close);

                } else {
                    mondayIcon.setBackgroundResource(R.drawable.open);

                }
                monday = !monday;
                break;
            case R.id.ll_ivfan_tuesday:
                if (tuesday) {
                    tuesdayIcon.setBackgroundResource(R.drawable.close);

                } else {
                    tuesdayIcon.setBackgroundResource(R.drawable.open);

                }
                tuesday = !tuesday;
                break;
            case R.id.ll_ivfan_wednesday:
                if (wednesday) {
                    wednesdayIcon.setBackgroundResource(R.drawable.close);
                } else {
                    wednesdayIcon.setBackgroundResource(R.drawable.open);
                }
                wednesday = !wednesday;
                break;
            case R.id.ll_ivfan_thursday:
                if (thursday) {
                    thursdayIcon.setBackgroundResource(R.drawable.close);
                } else {
                    thursdayIcon.setBackgroundResource(R.drawable.open);
                }
                thursday = !thursday;
                break;
            case R.id.ll_ivfan_friday:
                if (friday) {
                    fridayIcon.setBackgroundResource(R.drawable.close);
                } else {
                    fridayIcon.setBackgroundResource(R.drawable.open);

                }
                friday = !friday;
                break;
            case R.id.ll_ivfan_saturday:
                if (saturday) {
                    saturdayIcon.setBackgroundResource(R.drawable.close);
                } else {
                    saturdayIcon.setBackgroundResource(R.drawable.open);
                }
                saturday = !saturday;
                break;
            case R.id.ll_ivfan_sunday:
                if (sunday) {
                    sundayIcon.setBackgroundResource(R.drawable.close);
                } else {
                    sundayIcon.setBackgroundResource(R.drawable.open);
                }
                sunday = !sunday;
                break;
            // With no day chosen, the save only shows a toast and the screen stays open.
            case R.id.tv_sub_title:
                if (!monday && !tuesday && !wednesday && !thursday && !friday && !saturday && !sunday) {
                    Toast.makeText(context,  "请选择重复时间", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (!monday && !tuesday && !wednesday && !thursday && !friday && !saturday && !sunday) {
                    } else {
                        // Builds the list in Monday-to-Sunday order with a trailing comma, which
                        // the substring then drops. For example, Monday and Friday give "周一,周五".
                        StringBuilder repeatStr = new StringBuilder();
                        if (monday)
                            repeatStr.append("周一,");
                        if (tuesday)
                            repeatStr.append("周二,");
                        if (wednesday)
                            repeatStr.append("周三,");
                        if (thursday)
                            repeatStr.append("周四,");
                        if (friday)
                            repeatStr.append("周五,");
                        if (saturday)
                            repeatStr.append("周六,");
                        if (sunday)
                            repeatStr.append("周日,");
                        repeatDays = repeatStr.toString().substring(0, repeatStr.toString().length() - 1);

                    }
                    // Writes repeat days, start time and end time under the tag-suffixed keys,
                    // then pops this screen off the back stack.
                    SharedPrefsUtil.putString(context,"repeat"+deviceTag,repeatDays);
                    SharedPrefsUtil.putString(context,"starttime"+deviceTag,startTime);
                    SharedPrefsUtil.putString(context,"endtime"+deviceTag,endTime);
                    getMainActivity().getSupportFragmentManager().popBackStack();

                }
                break;
        }
    }


    /**
     * Page timing for the stats agent uses TAG as the page name; it is started in onResume and
     * ended here.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart(TAG);
    }
}
