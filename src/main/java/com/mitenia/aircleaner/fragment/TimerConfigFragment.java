/*
 * Lets the user build an ordered list of plug actions (turn on, turn off, or a delay picked on
 * three hour, minute and second wheels) for the device whose key is stored under preference "s".
 * onCreateView wires the views, loads any stored list and derives isOn from it. onClick appends
 * actions, accepting on only while off and capping the list size. The right icon joins the list
 * with "_", writes it under "doaction" plus the device key and pops the back stack. The actions
 * list and the selected-time fields are shared with ActionAdapter, DeleteActionListener and the
 * wheel listeners, which read and rewrite them.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.RobotUtil;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class TimerConfigFragment extends BaseFragment implements
		View.OnClickListener {
	private Button delayButton;
	private String deviceKey;
	private Button onButton;
	private Button offButton;
	private ListView actionList;
	private List hourItems;
	private List minuteItems;
	private List secondItems;
	private PickerView hourPicker;
	private PickerView minutePicker;
	private PickerView secondPicker;
	private String logTag = "JackConfigFragment";
	private View rootView;
	private ActionAdapter actionAdapter;
	TextView hourText;
	TextView minuteText;
	TextView secondText;
	String selectedHour;
	String selectedMinute;
	String selectedSecond;
	String selectedTime;
	/**
	 * Ordered action labels shown by ActionAdapter; onClick appends, DeleteActionListener removes,
	 * and the list is stored joined with "_".
	 */
	List actions = new ArrayList();
	String[] hourValues = null;
	String[] minuteValues = null;
	String[] secondValues = null;
	/**
	 * Lets one off action be added while isOn is false, e.g. as the very first action; it is then
	 * set to 1 and nothing in this class resets it.
	 */
	int offSent = 0;
	/**
	 * True when the last on/off action in the list is an on; decides whether the on or the off
	 * button adds an entry.
	 */
	private boolean isOn = false;
	private boolean delayPending = false;
	TextView itemText;
	TextView deleteText;

	public TimerConfigFragment() {
	}

	public TimerConfigFragment(Context context) {
	}

	/**
	 * Replaces actions with a stored list for deviceKey, preferring a "json" entry over the saved
	 * "doaction" entry; if both are empty, actions is left unchanged.
	 */
	private void loadActions() {
		String json = SharedPrefsUtil.getString(context, "json" + deviceKey, "");
		if (!TextUtils.isEmpty(json)) {
			this.actions.clear();
			String decoded = RobotUtil.getDo(json);
			String[] jsonActions = decoded.split("_");
			// The "json" entry is read only once: after its decoded parts are added it is blanked
			// and the list is redrawn, and "doaction" is not read.
			for (int j = 0;; j++) {
				if (j >= jsonActions.length) {
					SharedPrefsUtil.putString(context, "json"
							+ deviceKey, "");
					refreshActionList();
					return;
				}
				this.actions.add(jsonActions[j]);
			}
		}
		String saved = SharedPrefsUtil.getString(context,
				"doaction" + deviceKey, "");
		if (!TextUtils.isEmpty(saved)) {
			// String.split drops trailing empty strings, so the trailing "_" written by onClick
			// adds no empty action: "开启插座_延时0:1:0_" gives two entries.
			String[] savedActions = saved.split("_");
			this.actions.clear();
			for (int i = 0;; i++) {
				if (i >= savedActions.length)
					return;
				this.actions.add(savedActions[i]);
			}
		}
	}

	/**
	 * Must run before loadActions, because it sets deviceKey and creates actionAdapter; the title
	 * falls back to "智能插座" when no name is stored for the key.
	 */
	private void initViews() {
		initView(this.rootView);
		this.backButton.setVisibility(View.VISIBLE);
		this.actions.clear();
		this.deviceKey = SharedPrefsUtil.getString(context, "s", "");
		this.actionAdapter = new ActionAdapter(this);
		this.titleText.setText(SharedPrefsUtil.getString(context, "devicename"
				+ this.deviceKey, "智能插座"));
		this.rightIcon.setVisibility(View.VISIBLE);
		this.rightIcon.setBackgroundResource(R.drawable.ti_jia);
		this.hourPicker = ((PickerView)this.rootView.findViewById(R.id.hour_pv));
		this.minutePicker = ((PickerView)this.rootView
				.findViewById(R.id.minute_pv));
		this.secondPicker = ((PickerView)this.rootView
				.findViewById(R.id.second_pv));
		this.hourText = ((TextView)this.rootView.findViewById(R.id.hour_tv));
		this.minuteText = ((TextView)this.rootView.findViewById(R.id.minute_tv));
		this.secondText = ((TextView)this.rootView.findViewById(R.id.second_tv));
		this.delayButton = ((Button)this.rootView.findViewById(R.id.left_bt));
		this.onButton = ((Button)this.rootView.findViewById(R.id.on_bt));
		this.offButton = ((Button)this.rootView.findViewById(R.id.off_bt));
		this.actionList = ((ListView)this.rootView.findViewById(R.id.bg_listview));
		this.actionList.setAdapter(this.actionAdapter);
		this.hourValues = buildValueRange(0, 24);
		this.minuteValues = buildValueRange(0, 60);
		this.secondValues = buildValueRange(0, 60);
		initPickers();
	}

	/**
	 * Fills the three wheels, selects their starting entries, derives the initial time and
	 * attaches the listeners; each nested loop starts only once the one enclosing it has finished.
	 */
	private void initPickers() {
		this.hourItems = new ArrayList();
		this.hourItems.clear();
		// Hour entries come out as "12".."23", then "0".."23", then "0".."11": 48 unpadded
		// strings, a full day flanked by two half days.
		for (int i = 12;; i++) {
			if (i >= 24) {
				for (int j = 0;; j++) {
					if (j >= 24) {
						for (int k = 0;; k++) {
							if (k >= 12) {
								this.minuteItems = new ArrayList();
								this.minuteItems.clear();
								// Minute and second lists follow the same pattern: "30".."59",
								// "0".."59", "0".."29", 120 entries each.
								for (int i2 = 30;; i2++) {
									if (i2 >= 60) {
										for (int i3 = 0;; i3++) {
											if (i3 >= 60) {
												for (int i4 = 0;; i4++) {
													if (i4 >= 30) {
														this.secondItems = new ArrayList();
														this.secondItems
																.clear();
														for (int i5 = 30;; i5++) {
															if (i5 >= 60) {
																for (int i6 = 0;; i6++) {
																	if (i6 >= 60) {
																		for (int i7 = 0;; i7++) {
																			if (i7 >= 30) {
																				this.hourPicker
																						.setData(this.hourItems);
																				this.minutePicker
																						.setData(this.minuteItems);
																				this.secondPicker
																						.setData(this.secondItems);
																				// Index 12 of the hour list and index 30 of the
																				// other two lists each hold "0", the first entry of
																				// the middle full cycle.
																				this.hourPicker
																						.setSelected(12);
																				this.minutePicker
																						.setSelected(30);
																				this.secondPicker
																						.setSelected(30);
																				this.selectedHour = this.hourPicker
																						.getCurrnentText();
																				this.selectedMinute = this.minutePicker
																						.getCurrnentText();
																				this.selectedSecond = this.secondPicker
																						.getCurrnentText();
																				// The parts are joined without padding, so three "0"
																				// texts give "0:0:0", which the delay button
																				// refuses.
																				this.selectedTime = (this.selectedHour
																						+ ":"
																						+ this.selectedMinute
																						+ ":" + this.selectedSecond);
																				this.hourText
																						.setText(this.selectedHour);
																				this.minuteText
																						.setText(this.selectedMinute);
																				this.secondText
																						.setText(this.selectedSecond);
																				// Listeners are attached only after the labels hold
																				// the initial texts.
																				this.hourPicker
																						.setOnSelectListener(new HourColumnListener(
																								this));
																				this.minutePicker
																						.setOnSelectListener(new MinuteColumnListener(
																								this));
																				this.secondPicker
																						.setOnSelectListener(new SecondColumnListener(
																								this));
																				return;
																			}
																			this.secondItems
																					.add(""
																							+ i7);
																		}
																	}
																	this.secondItems
																			.add(""
																					+ i6);
																}
															}
															this.secondItems
																	.add(""
																			+ i5);
														}
													}
													this.minuteItems.add(""
															+ i4);
												}
											}
											this.minuteItems.add(""
													+ i3);
										}
									}
									this.minuteItems.add(""
											+ i2);
								}
							}
							this.hourItems.add(""
									+ k);
						}
					}
					this.hourItems.add(""
							+ j);
				}
			}
			this.hourItems.add(""
					+ i);
		}
	}

	/**
	 * Called after every change to the list; an empty list resets isOn so the on button is
	 * accepted again.
	 */
	final void refreshActionList() {
		if (this.actions.size() == 0)
			this.isOn = false;
		this.actionAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean isBackHandled() {
		return false;
	}

	/**
	 * Zero-pads values 0 to 9 to two digits and writes others in decimal, e.g. (0, 24) gives
	 * "00".."09" then "10".."23"; a count of 0 returns an empty array.
	 */
	public String[] buildValueRange(int start, int count) {
		String[] values = new String[count];
		for (int i = 0;; i++) {
			if (i >= count) {
				return values;
			}
			if (start + i == 0)
				values[i] = "00";
			else if (start + i == 1)
				values[i] = "01";
			else if (start + i == 2)
				values[i] = "02";
			else if (start + i == 3)
				values[i] = "03";
			else if (start + i == 4)
				values[i] = "04";
			else if (start + i == 5)
				values[i] = "05";
			else if (start + i == 6)
				values[i] = "06";
			else if (start + i == 7)
				values[i] = "07";
			else if (start + i == 8)
				values[i] = "08";
			else if (start + i == 9) {
				values[i] = "09";
			} else {
				values[i] = ("" + (start + i));
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Always true, so isOn ^ flip toggles isOn.
		boolean flip = true;
		switch (view.getId()) {

		case R.id.left_bt:
			// Refuses the all-zero selection; otherwise appends "延时" plus the time, e.g.
			// "延时0:1:30".
			if ("0:0:0".equals(this.selectedTime)) {
				ToastUtil.showToast((MainActivity) context, "请选择延长时间");
			} else {
				// The size > 8 check still lets a list of 8 grow to 9, so the buttons add at most
				// 9 entries.
				if (this.actions.size() > 8) {
					ToastUtil.showToast((MainActivity) context,
							"不能进行更多动作了");
					return;
				}
				this.actions.add("延时" + this.selectedTime);
				this.delayPending = false;
				refreshActionList();
			}
			break;
		case R.id.on_bt:
			// On is added only while off, then the on button is highlighted and the off button
			// reset.
			if (!this.isOn) {
				if (this.actions.size() > 8) {
					ToastUtil.showToast((MainActivity) context,
							"不能进行更多动作了");
					return;
				}
				onButton.setBackgroundResource(R.drawable.bg_zhen);
				actions.add("开启插座");
				refreshActionList();
				this.delayPending = false;
				this.isOn = (this.isOn ^ true);
				this.offButton.setBackgroundResource(R.drawable.bg_jia);
			}
			break;
		case R.id.off_bt:
			if (this.isOn) {
				if (this.actions.size() > 8) {
					ToastUtil.showToast((MainActivity) context,
							"不能进行更多动作了");
					return;
				}
				offButton.setBackgroundResource(R.drawable.bg_zhen);
				onButton.setBackgroundResource(R.drawable.bg_jia);
				actions.add("关闭插座");
				this.delayPending = false;
				this.isOn = (this.isOn ^ flip);
				refreshActionList();
				return;
			}
			// With isOn false, one off action is still allowed while offSent is 0; later off
			// presses in that state do nothing.
			if (offSent == 0) {
				if (this.actions.size() > 8) {
					ToastUtil.showToast((MainActivity) context,
							"不能进行更多动作了");
					return;
				}
				offButton.setBackgroundResource(R.drawable.bg_zhen);
				onButton.setBackgroundResource(R.drawable.bg_jia);
				actions.add("关闭插座");
				this.delayPending = false;
				this.isOn = false;
				refreshActionList();
				offSent = 1;
				return;
			}
			break;
		case R.id.btn_left:
			getMainActivity().getSupportFragmentManager().popBackStack();
			break;
		case R.id.iv_right:
			if (this.actions.size() == 0) {
				Toast.makeText(context, "请添加操作", Toast.LENGTH_SHORT).show();
				return ;
			}else{
				// Every action gets a trailing "_", so ["开启插座","关闭插座"] becomes "开启插座_关闭插座_", which
				// loadActions splits back into the same two entries.
				StringBuffer allString = new StringBuffer();
				for (int i = 0; i < this.actions.size(); i++) {
					allString.append(this.actions.get(i) + "_");
				}
				SharedPrefsUtil.putString(context,
							"doaction" + deviceKey, allString.toString());
				// Copies the current "devicename" value for this key to "mydevicename", storing ""
				// if no name is stored.
				SharedPrefsUtil.putString(context,
						"mydevicename" + deviceKey,
						SharedPrefsUtil.getString(context, "devicename"
								+ deviceKey,""));
				LogUtil.logDebug(
						logTag,
						"-------所有执行的数据------"
								+ SharedPrefsUtil.getString(
										context,
										"doaction" + this.deviceKey, ""));
				 getMainActivity().getSupportFragmentManager().popBackStack();
			}
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.frag_jack_main, container,
				false);
		initViews();
		// Must run before the isOn line below, which compares lastIndexOf results; an absent label
		// gives -1, so ["关闭插座","开启插座"] gives 1 > 0 and counts as on.
		loadActions();
		// The plug counts as on when the loaded list's last on/off action is an on.
		this.isOn = this.actions.lastIndexOf("开启插座") > this.actions.lastIndexOf("关闭插座");
		this.rightIcon.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.delayButton.setOnClickListener(this);
		this.onButton.setOnClickListener(this);
		this.offButton.setOnClickListener(this);
		return this.rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume so the start and end calls pair up.
		StatsAgent.onPageEnd("JackConfigFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onPageStart("JackConfigFragment");
	}
}
