/*
 * Lets the user set an on/off time window and weekday repeat for the current device, storing each
 * choice in shared preferences under keys built from login id plus device MAC plus a suffix.
 * onCreateView builds the wheel lists, then bindViews loads saved times into the pickers and
 * applies the enabled or disabled state according to the saved isdo flag. Picker listeners such as
 * StartPeriodListener write the start and end fields directly, while day-row taps update
 * repeatDays and the per-day keys. Tapping the subtitle validates the window and calls EasyLinkApi
 * with TimingSaveCallback. If the disabled state was the last one applied, onDestroy cancels both
 * schedules.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.BooleanCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.MyToggleButtonView;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

/**
 * The Context constructor passes the context to BaseFragment; the lint suppression silences
 * Android's warning about a fragment with a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class TimedSwitchFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Package-private so the picker listener classes in this package can write the chosen period,
	 * hour and minute strings, which the save branch of onClick parses.
	 */
	String startPeriod = "";
	String startHour = "";
	String startMinute = "";
	String endPeriod = "";
	String endHour = "";
	String endMinute = "";

	private List periodList;
	private List hourList;
	private List minuteList;
	/**
	 * Filled only by applyEnabledState, with seven entries; onClick calls set on it, so a day row
	 * can be tapped only after that method has filled it.
	 */
	List repeatDays;
	private MyToggleButtonView toggleButton;
	String productId, deviceMac, currentLoginId;
	private View rootView;
	TextView startPeriodText, startHourText, startMinuteText, endPeriodText, endHourText, endMinuteText;

	private PickerView startPeriodPicker, startHourPicker, startMinutePicker;
	private PickerView endPeriodPicker, endHourPicker, endMinutePicker;

	private LinearLayout startRow, endRow;
	private LinearLayout monRow, tueRow, wedRow, thuRow, friRow, satRow, sunRow;

	private ImageView monIcon, tueIcon, wedIcon, thuIcon, friIcon, satIcon, sunIcon;
	private ImageView startArrow, endArrow, repeatArrow;
	/**
	 * Each day flag mirrors its icon and the matching per-day preference key; the save branch
	 * writes all seven keys from these flags.
	 */
	private boolean monChecked = false;
	private boolean tueChecked = false;
	private boolean wedChecked = false;
	private boolean thuChecked = false;
	private boolean friChecked = false;
	private boolean satChecked = false;
	private boolean sunChecked = false;

	String startTimeKey;
	String endTimeKey;
	String repeatKey;

	private String logTag = "JackclockFragment";
	/**
	 * Handed to the toggle button in bindViews through setChange.
	 */
	public BooleanCallback toggleListener = new TimingToggleListener(this);

	public TimedSwitchFragment() {
		super();
	}

	public TimedSwitchFragment(Context context) {
		super(context);
	}

	/**
	 * Fills the picker lists; hours and minutes are offset so the picker can scroll around.
	 */
	private void initLists() {
		periodList = new ArrayList();
		periodList.add("上午");
		periodList.add("下午");

		// 24 entries in three blocks (6..11, 0..11, 0..5), so hour h of the middle block sits at
		// index h+6. For example, 3 is at index 9; bindViews relies on this offset.
		hourList = new ArrayList();
		hourList.clear();
		for (int i = 6; i < 12; i++) {
			hourList.add(i + "");
		}
		for (int i = 0; i < 12; i++) {
			hourList.add(i + "");
		}
		for (int i = 0; i < 6; i++) {
			hourList.add(i + "");
		}
		// 120 entries (30..59, 0..59, 0..29), so minute m of the middle block sits at index m+30.
		// For example, 5 is at index 35.
		minuteList = new ArrayList();
		minuteList.clear();
		for (int i = 30; i < 60; i++) {
			minuteList.add(i + "");
		}
		for (int i = 0; i < 60; i++) {
			minuteList.add(i + "");
		}
		for (int i = 0; i < 30; i++) {
			minuteList.add(i + "");
		}
	}

	@Override
	public boolean isBackHandled() {
		return false;
	}

	private void bindViews() {
		// initView runs first with rootView, before the inherited title, subtitle and back views
		// are used below.
		initView(rootView);

		// These three values are joined into every per-device key used in this class, for example
		// login id + MAC + "startTime".
		productId = SharedPrefsUtil.getString(getActivity(), "push_puduct_id", "");
		deviceMac = SharedPrefsUtil.getString(getActivity(), "push_mac", "");
		currentLoginId = SharedPrefsUtil.getString(context, "login_id", "");
		titleText.setText("定时开关");
		subtitleText.setVisibility(View.VISIBLE);

		backButton.setVisibility(View.VISIBLE);

		startPeriodText = (TextView) rootView.findViewById(R.id.start_text1);
		startHourText = (TextView) rootView.findViewById(R.id.start_text2);
		startMinuteText = (TextView) rootView.findViewById(R.id.start_text3);
		endPeriodText = (TextView) rootView.findViewById(R.id.end_text1);
		endHourText = (TextView) rootView.findViewById(R.id.end_text2);
		endMinuteText = (TextView) rootView.findViewById(R.id.end_text3);
		// The cast requires the host activity to be MainActivity; any other host would throw
		// ClassCastException here.
		startPeriodText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		startHourText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		startMinuteText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		endPeriodText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		endHourText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		endMinuteText.setTypeface(((MainActivity) getActivity()).iconTypeface);

		toggleButton = (MyToggleButtonView) rootView.findViewById(R.id.jackclock_toggle);
		toggleButton.setChange(toggleListener);

		startRow = (LinearLayout) rootView.findViewById(R.id.start_row);
		endRow = (LinearLayout) rootView.findViewById(R.id.end_row);

		startArrow = (ImageView) rootView.findViewById(R.id.arrow1);
		endArrow = (ImageView) rootView.findViewById(R.id.arrow2);
		repeatArrow = (ImageView) rootView.findViewById(R.id.arrow3);

		startPeriodPicker = (PickerView) rootView.findViewById(R.id.start_picker1);
		startPeriodPicker.setData(periodList);
		// A saved start time is expected as "hour:minute" on a 24-hour clock; an empty value keeps
		// the pickers' own defaults.
		String startTimeValue = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "startTime", "");

		startPeriodPicker.setOnSelectListener(new StartPeriodListener(this));

		startHourPicker = (PickerView) rootView.findViewById(R.id.start_picker2);
		startHourPicker.setData(hourList);
		// Until a saved value overrides it, the start hour is whatever item the picker currently
		// shows.
		startHour = startHourPicker.getCurrnentText();
		startHourText.setText(startHour);

		startHourPicker.setOnSelectListener(new TimedSwitchStartHourListener(this));
		startMinutePicker = (PickerView) rootView.findViewById(R.id.start_picker3);
		startMinutePicker.setData(minuteList);
		startMinute = startMinutePicker.getCurrnentText();
		startMinuteText.setText(startMinute);
		startMinutePicker.setOnSelectListener(new TimedSwitchStartMinuteListener(this));
		// Example: "14:05" gives hour 14 > 11, so the period is afternoon, the hour becomes 2 at
		// picker index 8 and the minute 5 at index 35. A value without a colon or with non-numeric
		// parts would throw here.
		if (!TextUtils.isEmpty(startTimeValue)) {
			int startHourSelect = 0, startMinuteSelect = 0;
			// Hours 12 through 23 map to the afternoon entry (index 1 of periodList), with 12
			// subtracted; hours 0 through 11 stay as they are under the morning entry.
			if (Integer.parseInt(startTimeValue.split(":")[0]) > 11) {
				startPeriodText.setText("下午");
				startPeriod = "下午";
				startPeriodPicker.setSelected(1);
				startHourSelect = Integer.parseInt(startTimeValue.split(":")[0]) - 12;
				startMinuteSelect = Integer.parseInt(startTimeValue.split(":")[1]);

			} else {
				startPeriodText.setText("上午");
				startPeriod = "上午";
				startPeriodPicker.setSelected(0);

				startHourSelect = Integer.parseInt(startTimeValue.split(":")[0]);
				startMinuteSelect = Integer.parseInt(startTimeValue.split(":")[1]);

			}

			startHour = String.valueOf(startHourSelect);
			startMinute = String.valueOf(startMinuteSelect);

			// The +6 and +30 offsets select the middle block of hourList and minuteList built in
			// initLists.
			startHourPicker.setSelected(startHourSelect + 6);
			startHourText.setText(startHour);
			startMinutePicker.setSelected(startMinuteSelect + 30);
			startMinuteText.setText(startMinute);

		} else {
			startPeriod = startPeriodPicker.getCurrnentText();
			startPeriodText.setText(startPeriod);
		}

		// The finish time follows the same conversion as the start time. Example: "23:59" becomes
		// afternoon, hour 11 at index 17 and minute 59 at index 89.
		String finishTimeValue = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "finishTime", "");
		endPeriodPicker = (PickerView) rootView.findViewById(R.id.end_picker1);
		endPeriodPicker.setData(periodList);
		// endPeriod is read from the picker here; a saved value below replaces it.
		endPeriod = endPeriodPicker.getCurrnentText();
		endPeriodText.setText(endPeriod);
		endPeriodPicker.setOnSelectListener(new EndPeriodListener(this));
		endHourPicker = (PickerView) rootView.findViewById(R.id.end_picker2);
		endHourPicker.setData(hourList);
		endHour = endHourPicker.getCurrnentText();
		endHourText.setText(endHour);
		endHourPicker.setOnSelectListener(new EndHourListener(this));
		endMinutePicker = (PickerView) rootView.findViewById(R.id.end_picker3);
		endMinutePicker.setData(minuteList);
		endMinute = endMinutePicker.getCurrnentText();
		endMinuteText.setText(endMinute);
		endMinutePicker.setOnSelectListener(new EndMinuteListener(this));

		// Only a non-empty saved finish time replaces the defaults read from the pickers just
		// above.
		if (!TextUtils.isEmpty(finishTimeValue)) {
			int endHourSelect = 0, endMinuteSelect = 0;
			if (Integer.parseInt(finishTimeValue.split(":")[0]) > 11) {
				endPeriodText.setText("下午");
				endPeriod = "下午";
				endPeriodPicker.setSelected(1);
				endHourSelect = Integer.parseInt(finishTimeValue.split(":")[0]) - 12;
				endMinuteSelect = Integer.parseInt(finishTimeValue.split(":")[1]);

			} else {
				endPeriodText.setText("上午");
				endPeriod = "上午";
				endPeriodPicker.setSelected(0);

				endHourSelect = Integer.parseInt(finishTimeValue.split(":")[0]);
				endMinuteSelect = Integer.parseInt(finishTimeValue.split(":")[1]);
			}

			endHour = String.valueOf(endHourSelect);
			endMinute = String.valueOf(endMinuteSelect);
			endHourPicker.setSelected(endHourSelect + 6);
			endHourText.setText(endHour);

			endMinutePicker.setSelected(endMinuteSelect + 30);
			endMinuteText.setText(endMinute);
		} else {
			endPeriod = endPeriodPicker.getCurrnentText();
			endPeriodText.setText(endPeriod);
		}

		monRow = (LinearLayout) rootView.findViewById(R.id.repeat_row1);
		tueRow = (LinearLayout) rootView.findViewById(R.id.repeat_row2);
		wedRow = (LinearLayout) rootView.findViewById(R.id.repeat_row3);
		thuRow = (LinearLayout) rootView.findViewById(R.id.repeat_row4);
		friRow = (LinearLayout) rootView.findViewById(R.id.repeat_row5);
		satRow = (LinearLayout) rootView.findViewById(R.id.repeat_row6);
		sunRow = (LinearLayout) rootView.findViewById(R.id.repeat_row7);

		monIcon = (ImageView) rootView.findViewById(R.id.day_icon1);
		tueIcon = (ImageView) rootView.findViewById(R.id.day_icon2);
		wedIcon = (ImageView) rootView.findViewById(R.id.day_icon3);
		thuIcon = (ImageView) rootView.findViewById(R.id.day_icon4);
		friIcon = (ImageView) rootView.findViewById(R.id.day_icon5);
		satIcon = (ImageView) rootView.findViewById(R.id.day_icon6);
		sunIcon = (ImageView) rootView.findViewById(R.id.day_icon7);

		// Created empty, so the first applyEnabledState call fills it with add rather than set.
		repeatDays = new ArrayList();

		// isdo defaults to "0", so a device with nothing saved opens in the enabled state with the
		// toggle on; any other value shows the disabled state.
		String isdo = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "isdo", "0");

		if ("0".equals(isdo)) {
			applyEnabledState();

			toggleButton.turnOn();

		} else {
			applyDisabledState();
			toggleButton.turnOff();

		}

	}

	/**
	 * Hides the time rows and clears all repeat days.
	 */
	final void applyDisabledState() {
		// Setting isdelete to "true" is what makes onDestroy call cancelTiming when the fragment
		// is destroyed.
		SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "isdelete", "true");
		startRow.setVisibility(View.GONE);
		endRow.setVisibility(View.GONE);
		startArrow.setBackgroundResource(R.drawable.ic_chevron_right_grey600_24dp);
		endArrow.setBackgroundResource(R.drawable.ic_chevron_right_grey600_24dp);
		repeatArrow.setBackgroundResource(R.drawable.ic_chevron_right_grey600_24dp);
		// Day rows are made unclickable only when the saved isdo flag is "1"; otherwise their
		// listeners stay as they were.
		if ("1".equals(SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "isdo", "0"))) {
			subtitleText.setVisibility(View.GONE);
			monRow.setClickable(false);
			tueRow.setClickable(false);
			wedRow.setClickable(false);
			thuRow.setClickable(false);
			friRow.setClickable(false);
			satRow.setClickable(false);
			sunRow.setClickable(false);
		}

		// Only the in-memory flags and icons are cleared; the per-day preference keys and
		// repeatDays keep their values.
		monChecked = false;
		tueChecked = false;
		wedChecked = false;
		thuChecked = false;
		friChecked = false;
		satChecked = false;
		sunChecked = false;
		monIcon.setBackgroundResource(R.drawable.checkbox_bg);
		tueIcon.setBackgroundResource(R.drawable.checkbox_bg);
		wedIcon.setBackgroundResource(R.drawable.checkbox_bg);
		thuIcon.setBackgroundResource(R.drawable.checkbox_bg);
		friIcon.setBackgroundResource(R.drawable.checkbox_bg);
		satIcon.setBackgroundResource(R.drawable.checkbox_bg);
		sunIcon.setBackgroundResource(R.drawable.checkbox_bg);

	}

	/**
	 * Shows the time rows and restores the saved repeat days
	 * (index 0 is Sunday; "1" means repeat, "9" means no repeat).
	 */
	final void applyEnabledState() {
		// Writing "false" here keeps onDestroy from cancelling the schedules.
		SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "isdelete", "false");
		// The rows get listeners in the same call that fills repeatDays, so by the time a tap
		// reaches onClick the list has seven entries.
		monRow.setOnClickListener(this);
		sunRow.setOnClickListener(this);
		tueRow.setOnClickListener(this);
		wedRow.setOnClickListener(this);
		thuRow.setOnClickListener(this);
		friRow.setOnClickListener(this);
		satRow.setOnClickListener(this);
		startRow.setVisibility(View.VISIBLE);
		endRow.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.VISIBLE);
		startArrow.setBackgroundResource(R.drawable.ic_chevron_right_white_24dp);
		endArrow.setBackgroundResource(R.drawable.ic_chevron_right_white_24dp);
		repeatArrow.setBackgroundResource(R.drawable.ic_chevron_right_white_24dp);
		String sunFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclocksun", "0");
		// On the first call the list is empty and grows by one per day (sizes 0 through 6), so
		// each add(i) appends at the end in order Sunday..Saturday. Once seven entries exist,
		// later calls overwrite them with set.
		if (repeatDays.size() == 7) {
			if (sunFlag.equals("1")) {
				sunChecked = true;
				repeatDays.set(0, "1");
				sunIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(0, "9");
			}
		} else {
			if (sunFlag.equals("1")) {
				sunChecked = true;
				sunIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.add(0, "1");
			} else {
				repeatDays.add(0, "9");
			}
		}
		String monFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclockmon", "0");
		if (repeatDays.size() == 7) {
			if (monFlag.equals("1")) {
				monChecked = true;
				repeatDays.set(1, "1");
				monIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(1, "9");
			}
		} else {
			if (monFlag.equals("1")) {
				monChecked = true;
				repeatDays.add(1, "1");
				monIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(1, "9");
			}
		}
		String tueFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclocktue", "0");
		if (repeatDays.size() == 7) {
			if (tueFlag.equals("1")) {
				tueChecked = true;
				repeatDays.set(2, "1");
				tueIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(2, "9");
			}
		} else {
			if (tueFlag.equals("1")) {
				tueChecked = true;
				repeatDays.add(2, "1");
				tueIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(2, "9");
			}
		}
		String wedFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclockwen", "0");
		if (repeatDays.size() == 7) {
			if (wedFlag.equals("1")) {
				wedChecked = true;
				repeatDays.set(3, "1");
				wedIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(3, "9");
			}
		} else {
			if (wedFlag.equals("1")) {
				wedChecked = true;
				repeatDays.add(3, "1");
				wedIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(3, "9");
			}
		}
		String thuFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclockthu", "0");
		if (repeatDays.size() == 7) {
			if (thuFlag.equals("1")) {
				thuChecked = true;
				repeatDays.set(4, "1");
				thuIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(4, "9");
			}
		} else {
			if (thuFlag.equals("1")) {
				thuChecked = true;
				repeatDays.add(4, "1");
				thuIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(4, "9");
			}
		}
		String friFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclockfri", "0");
		if (repeatDays.size() == 7) {
			if (friFlag.equals("1")) {
				friChecked = true;
				repeatDays.set(5, "1");
				friIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(5, "9");
			}
		} else {
			if (friFlag.equals("1")) {
				friChecked = true;
				repeatDays.add(5, "1");
				friIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(5, "9");
			}
		}
		String satFlag = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "jackclocksat", "0");
		if (repeatDays.size() == 7) {
			if (satFlag.equals("1")) {
				satChecked = true;
				repeatDays.set(6, "1");
				satIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.set(6, "9");
			}
		} else {
			if (satFlag.equals("1")) {
				satChecked = true;
				repeatDays.add(6, "1");
				satIcon.setBackgroundResource(R.drawable.check_active);
			} else {
				repeatDays.add(6, "9");
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Day rows 1–6 map to repeatDays indices 1–6 (Monday..Saturday) and row 7 to index 0
		// (Sunday).
		switch (v.getId()) {

		// Each day tap persists "1" or "0" at once under its key, swaps the icon and writes "1" or
		// "9" into repeatDays, all before the flag flips, so the branch tests the state before the
		// tap.
		case R.id.repeat_row1:
			if (monChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockmon", "0");
				monIcon.setBackgroundResource(R.drawable.checkbox_bg);
				repeatDays.set(1, "9");

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockmon", "1");
				monIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.set(1, "1");
			}
			monChecked = !monChecked;
			break;

		case R.id.repeat_row2:
			if (tueChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocktue", "0");
				tueIcon.setBackgroundResource(R.drawable.checkbox_bg);

				repeatDays.set(2, "9");

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocktue", "1");
				tueIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.set(2, "1");

			}
			tueChecked = !tueChecked;
			break;

		case R.id.repeat_row3:
			if (wedChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockwen", "0");
				wedIcon.setBackgroundResource(R.drawable.checkbox_bg);
				repeatDays.set(3, "9");

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockwen", "1");
				wedIcon.setBackgroundResource(R.drawable.check_active);

				repeatDays.set(3, "1");

			}
			wedChecked = !wedChecked;
			break;

		case R.id.repeat_row4:
			if (thuChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockthu", "0");
				thuIcon.setBackgroundResource(R.drawable.checkbox_bg);
				repeatDays.set(4, "9");

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockthu", "1");
				thuIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.set(4, "1");

			}
			thuChecked = !thuChecked;
			break;

		case R.id.repeat_row5:
			if (friChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockfri", "0");
				repeatDays.set(5, "9");

				friIcon.setBackgroundResource(R.drawable.checkbox_bg);

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockfri", "1");
				friIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.set(5, "1");

			}
			friChecked = !friChecked;
			break;

		case R.id.repeat_row6:
			if (satChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksat", "0");
				repeatDays.set(6, "9");

				satIcon.setBackgroundResource(R.drawable.checkbox_bg);

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksat", "1");
				satIcon.setBackgroundResource(R.drawable.check_active);

				repeatDays.set(6, "1");

			}
			satChecked = !satChecked;
			break;

		case R.id.repeat_row7:
			if (sunChecked) {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksun", "0");

				sunIcon.setBackgroundResource(R.drawable.checkbox_bg);
				repeatDays.set(0, "9");

			} else {
				SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksun", "1");

				sunIcon.setBackgroundResource(R.drawable.check_active);
				repeatDays.set(0, "1");

			}
			sunChecked = !sunChecked;
			break;

		case R.id.tv_sub_title:

			// At least one checked day is required; otherwise only a toast is shown and nothing is
			// saved.
			if (monChecked || tueChecked || wedChecked || thuChecked || friChecked || satChecked || sunChecked) {
				// All seven keys are rewritten from the in-memory flags, so the preferences match
				// the screen at save time.
				if (monChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockmon", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockmon", "0");

				}
				if (tueChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocktue", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocktue", "0");

				}
				if (wedChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockwen", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockwen", "0");

				}
				if (thuChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockthu", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockthu", "0");

				}
				if (friChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockfri", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclockfri", "0");

				}
				if (satChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksat", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksat", "0");

				}
				if (sunChecked) {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksun", "1");

				} else {
					SharedPrefsUtil.putString(context, currentLoginId + deviceMac + "jackclocksun", "0");

				}

				// Converts the 12-hour selection to a 24-hour hour by adding 12 for the afternoon
				// entry. Example: afternoon 1 gives 13.
				int endHourOfDay = 0;
				if ("下午".equals(endPeriod)) {
					endHourOfDay = Integer.parseInt(endHour) + 12;

				} else {
					endHourOfDay = Integer.parseInt(endHour);
				}

				int startHourOfDay = 0;
				if ("下午".equals(startPeriod)) {
					startHourOfDay = Integer.parseInt(startHour) + 12;
				} else {
					startHourOfDay = Integer.parseInt(startHour);

				}

				// Both times are compared as minutes since midnight, and the start must be
				// strictly earlier. Example: start morning 8:30 is 510 and end afternoon 1:00 is
				// 780, so the save proceeds; equal times are rejected.
				if (startHourOfDay * 60 + Integer.parseInt(startMinute) >= endHourOfDay * 60 + Integer.parseInt(endMinute)) {
					ToastUtil.showToast((MainActivity) context, "结束时间必须大于开启时间");
				} else {
					// TokenContent is written just before the EasyLinkApi call, which runs with
					// the login id, product id and MAC joined by underscores.
					SharedPrefsUtil.putString(context, "TokenContent", currentLoginId + "_" + productId + "_" + deviceMac);
					EasyLinkApi.getInstance(context).deleteSchedule("", "timingstart" + deviceMac, new TimingSaveCallback(this));

					// The fragment is popped right after the call is issued, without waiting for
					// TimingSaveCallback.
					getMainActivity().getSupportFragmentManager().popBackStack();

				}

			} else {
				ToastUtil.showToast((MainActivity) context, "请选择重复时间");
			}
			break;

		// Back leaves without the save branch, but day taps made on this screen were already
		// persisted.
		case R.id.btn_left:
			getMainActivity().getSupportFragmentManager().popBackStack();

			break;
		}

	}

	/**
	 * Issues two deletes, first for the start schedule with NoopCallback and then for the finish
	 * schedule with FinishTimingCallback. TokenContent is rewritten before each one.
	 */
	private void cancelTiming() {

		SharedPrefsUtil.putString(context, "TokenContent", currentLoginId + "_" + productId + "_" + deviceMac);
		EasyLinkApi.getInstance(context).deleteSchedule("", "timingstart" + deviceMac, new NoopCallback(this));
		SharedPrefsUtil.putString(context, "TokenContent", currentLoginId + "_" + productId + "_" + deviceMac);
		EasyLinkApi.getInstance(context).deleteSchedule("", "timingfinish" + deviceMac, new FinishTimingCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initLists must run before bindViews, which passes the lists to the pickers through
		// setData.
		rootView = inflater.inflate(R.layout.fragment_jackclock, container, false);
		initLists();
		bindViews();

		// clickListeners
		backButton.setOnClickListener(this);
		subtitleText.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// isdelete is "true" only if applyDisabledState ran after the last applyEnabledState, for
		// this login and device.
		String isdelete = SharedPrefsUtil.getString(context, currentLoginId + deviceMac + "isdelete", "false");
		if ("true".equals(isdelete)) {

			cancelTiming();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// The page-end event uses the same page name as the page-start event in onResume, so the
		// two calls stay paired.
		com.stats.agent.StatsAgent.onPageEnd("JackClockFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.stats.agent.StatsAgent.onPageStart("JackClockFragment");
	}

}
