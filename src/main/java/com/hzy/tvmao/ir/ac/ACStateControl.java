/*
 * Tracks an air conditioner's current mode, power state and per-mode settings, built from a map of
 * integer tags to config strings. updateAllModel must run before changeACModel or
 * changeModelToHeatOrCool, because it builds mAllModel. It parses each mode's limits, drops
 * unavailable modes, applies one wind-direction setup to all five mode states, then sets default
 * temperatures. Mode and power cycling both go through changeState, which wraps from the last
 * position back to the first.
 */
package com.hzy.tvmao.ir.ac;

import android.text.TextUtils;

import com.hzy.tvmao.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ACStateControl implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int DIRECT_AUTO = 0;//不可用
	public static final int DIRECT_SINGLE_BTN = 1;//朝一个方向按点击一次
	public static final int DIRECT_TWO_BTN = 2;//双向

	/**
	 * Starts as cool, but setMissFunction moves it to the first mode left in mModelList.
	 */
	private int curModel = IRConstants.AC_MODE_COOL;// 当前模式
	private int curModelPosition = 0;// 当前模式在数组中的位置
	/**
	 * Built by setMissFunction from mModelList, in ascending mode order; stays null until
	 * updateAllModel runs.
	 */
	private int[] mAllModel;// 存储所有模式的值

	private int powerState = IRConstants.AC_POWER_OFF;// 当前电源状态
	/**
	 * Upper bound for changePowerState; nothing in this class changes it, so power toggles between
	 * 0 and 1.
	 */
	private int maxPowerState = IRConstants.AC_POWER_OFF;// 电源状态最大值
	private boolean mCoolCanUse = true;
	private boolean mHeatCanUse = true;
	private int mDirectType;// 风向模式

	/**
	 * Holds mode values as strings so parseMapArray can drop a mode with remove(Object) by value
	 * rather than by index.
	 */
	private ArrayList mModelList = new ArrayList();// 模式集合
	private List mWindSpeed = new ArrayList();// 风速集合
	private List mTemp = new ArrayList();// 温度集合

	private boolean mDirectIsOnly = false;

	// 分别存储5种模式的状态
	private ACModelState mCoolState;// 制冷
	private ACModelState mAutoState;// 自动
	private ACModelState mHeatState;// 制热
	private ACModelState mFanState;// wind_only
	private ACModelState mDryState;// dry

	/**
	 * Fills the master lists as strings: wind speeds "0" to "3" (4 is skipped), modes "0" to "4",
	 * and temperatures "16" to "30", which is 15 entries.
	 */
	public ACStateControl() {
		// 增加风速和模式
		for (int i = 0; i <= 4; i++) {
			if (i != 4) {
				mWindSpeed.add(i + "");
			}
			mModelList.add(i + "");
		}
		// 增加温度
		for (int t = 16; t <= 30; t++) {
			mTemp.add(t + "");
		}

		mCoolState = new ACModelState(IRConstants.AC_MODE_COOL);
		mAutoState = new ACModelState(IRConstants.AC_MODE_AUTO);
		mHeatState = new ACModelState(IRConstants.AC_MODE_HEAT);
		mFanState = new ACModelState(IRConstants.AC_MODE_FAN);
		mDryState = new ACModelState(IRConstants.AC_MODE_DRY);
	}

	// 循环切换当前模式
	public int changeACModel() {
		// Example: with mAllModel {0, 1, 2} and position 2, changeState wraps to 0, so the mode
		// becomes cool.
		curModelPosition = changeState(curModelPosition, 0,
				mAllModel.length - 1);
		curModel = mAllModel[curModelPosition];
		return curModel;
	}

	// 初始化设置model
	private void setMissFunction(HashMap map) {
		// Walks tags 1501 to 1505 in order, so the map's keys must be Integer; map.get(i)
		// autoboxes i. A missing tag gives null, which is treated as having no limits.
		for (int i = IRConstants.TAG_AC_MODE_COOL_FUNCTION; i <= IRConstants.TAG_AC_MODE_DRY_FUNCTION; i++) {
			addMissFunction(i, (String) map.get(i));
		}
		mAllModel = new int[mModelList.size()];
		for (int i = 0; i < mAllModel.length; i++) {
			mAllModel[i] = Integer.parseInt((String) mModelList.get(i));
		}
		if (mAllModel[0] != curModel) {
			curModel = mAllModel[0];
		}
	}

	private void updateWindDirect(HashMap map) {
		// A single entry of 0 gives DIRECT_AUTO and any other single entry gives
		// DIRECT_SINGLE_BTN. Several entries give DIRECT_TWO_BTN when the text contains "0",
		// otherwise DIRECT_SINGLE_BTN. Example: "0,1" gives two buttons.
		String direct = (String) map
				.get(IRConstants.TAG_UD_WIND_MODE_SET);
		int[] directss = null;
		if (!TextUtils.isEmpty(direct)) {
			directss = StringUtil.parseCommaList(direct);
			if (directss.length == 1) {
				if (directss[0] == 0) {
					mDirectType = DIRECT_AUTO;
				} else {
					mDirectType = DIRECT_SINGLE_BTN;
				}
			} else if (directss.length > 1) {
				if (direct.contains("0")) {
					mDirectType = DIRECT_TWO_BTN;
				} else {
					mDirectType = DIRECT_SINGLE_BTN;
				}
			}
		} else {
			// With no value, swing and one fixed direction are both offered.
			directss = new int[] { 0, 1 };
			mDirectType = DIRECT_TWO_BTN;
		}
		// All five states receive the same array reference.
		mCoolState.setWindDirects(directss);
		mHeatState.setWindDirects(directss);
		mAutoState.setWindDirects(directss);
		mFanState.setWindDirects(directss);
		mDryState.setWindDirects(directss);
		mCoolState.setDirectType(mDirectType);
		mHeatState.setDirectType(mDirectType);
		mAutoState.setDirectType(mDirectType);
		mFanState.setDirectType(mDirectType);
		mDryState.setDirectType(mDirectType);
	}

	// 加工模式数据
	private void addMissFunction(int tag, String value) {
		// Each case pairs a state with the mode value as a string ("0" to "4", matching the
		// AC_MODE constants). An empty value gives the state the full speed and temperature lists,
		// with defaults of speed 0 and 16 degrees.
		switch (tag) {
		case IRConstants.TAG_AC_MODE_COOL_FUNCTION:
			if (!TextUtils.isEmpty(value)) {
				parseMapArray("0", value, mCoolState);
			} else {
				int[] afterSpeed = stateToSpeed(mWindSpeed);
				mCoolState.setWindSpeed(afterSpeed[0]);
				mCoolState.setWindSpeeds(afterSpeed);
				int[] afterTemp = stateToTemp(mTemp);
				mCoolState.setTemperatures(afterTemp);
				mCoolState.setTemperature(afterTemp[0]);
			}
			break;
		case IRConstants.TAG_AC_MODE_HEAT_FUNCTION:
			if (!TextUtils.isEmpty(value)) {
				parseMapArray("1", value, mHeatState);
			} else {
				int[] afterSpeed = stateToSpeed(mWindSpeed);
				mHeatState.setWindSpeed(afterSpeed[0]);
				mHeatState.setWindSpeeds(afterSpeed);
				int[] afterTemp = stateToTemp(mTemp);
				mHeatState.setTemperatures(afterTemp);
				mHeatState.setTemperature(afterTemp[0]);
			}
			break;
		case IRConstants.TAG_AC_MODE_AUTO_FUNCTION:
			if (!TextUtils.isEmpty(value)) {
				parseMapArray("2", value, mAutoState);
			} else {
				int[] afterSpeed = stateToSpeed(mWindSpeed);
				mAutoState.setWindSpeed(afterSpeed[0]);
				mAutoState.setWindSpeeds(afterSpeed);
				int[] afterTemp = stateToTemp(mTemp);
				mAutoState.setTemperatures(afterTemp);
				mAutoState.setTemperature(afterTemp[0]);
			}
			break;
		case IRConstants.TAG_AC_MODE_FAN_FUNCTION:
			if (!TextUtils.isEmpty(value)) {
				parseMapArray("3", value, mFanState);
			} else {
				int[] afterSpeed = stateToSpeed(mWindSpeed);
				mFanState.setWindSpeed(afterSpeed[0]);
				mFanState.setWindSpeeds(afterSpeed);
				int[] afterTemp = stateToTemp(mTemp);
				mFanState.setTemperatures(afterTemp);
				mFanState.setTemperature(afterTemp[0]);
			}
			break;
		case IRConstants.TAG_AC_MODE_DRY_FUNCTION:
			if (!TextUtils.isEmpty(value)) {
				parseMapArray("4", value, mDryState);
			} else {
				int[] afterSpeed = stateToSpeed(mWindSpeed);
				mDryState.setWindSpeed(afterSpeed[0]);
				mDryState.setWindSpeeds(afterSpeed);
				int[] afterTemp = stateToTemp(mTemp);
				mDryState.setTemperatures(afterTemp);
				mDryState.setTemperature(afterTemp[0]);
			}
			break;
		}

	}

	// 处理模式本身不可用，风速和温度不可用
	@SuppressWarnings("unchecked")
	private void parseMapArray(String modelValue, String array, ACModelState state) {
		// Works on copies, so removals build up across this mode's entries but never change the
		// master lists shared with the other modes.
		List lists = new ArrayList();
		lists.addAll(mWindSpeed);
		List tempList = new ArrayList();
		tempList.addAll(mTemp);
		// The value is a "|"-separated list. Each entry is either a single flag (NA, T or S) or a
		// flag and a comma list joined by "&". Example: "S&0|T&30" leaves speeds {1,2,3} with
		// default 1, and temperatures 16 to 29.
		String[] values = array.split("\\|");
		for (String value2 : values) {
			String[] v = value2.split("&");
			if (v.length == 1) {
				if ("NA".equalsIgnoreCase(v[0])) {
					// Removes by the string value, so the mode drops out of mAllModel when
					// setMissFunction builds it.
					mModelList.remove(modelValue);
					if (Integer.parseInt(modelValue) == 0) {
						mCoolCanUse = false;
					} else if (Integer.parseInt(modelValue) == 1) {
						mHeatCanUse = false;
					}
				} else if ("T".equalsIgnoreCase(v[0])) {
					state.setTemperatureEnabled(false);
				} else if ("S".equalsIgnoreCase(v[0])) {
					state.setWindSpeedEnabled(false);
					state.setWindSpeedVisible(false);
				}

				int[] afterSpeed = stateToSpeed(lists);
				if (afterSpeed.length != 0) {
					state.setWindSpeed(afterSpeed[0]);
					state.setWindSpeeds(afterSpeed);
				}

				int[] afterTemp = stateToTemp(tempList);
				state.setTemperatures(afterTemp);
				state.setTemperature(afterTemp[0]);
			} else {
				if ("T".equalsIgnoreCase(v[0])) {
					int[] remove = StringUtil.splitToInts(v[1], ",");
					for (int i : remove) {
						// The argument is a String, so this calls remove(Object) and deletes that
						// temperature, not the entry at index i.
						tempList.remove(i + "");
					}
					int[] afterTemp = stateToTemp(tempList);
					state.setTemperatures(afterTemp);
					state.setTemperature(afterTemp[0]);

					int[] afterSpeed = stateToSpeed(lists);
					if (afterSpeed.length != 0) {
						state.setWindSpeed(afterSpeed[0]);
						state.setWindSpeeds(afterSpeed);
					}

				} else if ("S".equalsIgnoreCase(v[0])) {
					int[] remove = StringUtil.splitToInts(v[1], ",");
					for (int i : remove) {
						lists.remove(i + "");
					}
					int[] afterSpeed = stateToSpeed(lists);
					// If every speed was removed, wind speed is turned off and the state keeps its
					// earlier speed values.
					if (afterSpeed.length == 0) {
						state.setWindSpeedEnabled(false);
					} else {
						state.setWindSpeed(afterSpeed[0]);
						state.setWindSpeeds(afterSpeed);
					}
					int[] afterTemp = stateToTemp(tempList);
					state.setTemperatures(afterTemp);
					state.setTemperature(afterTemp[0]);

				}
			}
		}
	}

	// 可用风速集合转为数组
	@SuppressWarnings("unchecked")
	private int[] stateToSpeed(List notSpeed) {
		// Parses each string in list order, so the result follows the list order; an empty list
		// gives an empty array.
		int[] mNotSpeed = new int[notSpeed.size()];
		for (int speed = 0; speed < notSpeed.size(); speed++) {
			mNotSpeed[speed] = Integer.parseInt((String) notSpeed.get(speed));
		}
		return mNotSpeed;
	}

	// 可用温度集合转为数组
	@SuppressWarnings("unchecked")
	private int[] stateToTemp(List mTemp) {
		int[] mTemperature = new int[mTemp.size()];
		for (int temp = 0; temp < mTemperature.length; temp++) {
			mTemperature[temp] = Integer.parseInt((String) mTemp.get(temp));
		}
		return mTemperature;
	}

	// 当模式变化时也要切换到相应的模式
	public void changeModelToHeatOrCool(int model) {
		// Finds the index of the given mode; if it is absent, the position and mode stay as they
		// were.
		for (int i = 0; i < mAllModel.length; i++) {
			if (model == mAllModel[i])
				curModelPosition = i;
		}
		curModel = mAllModel[curModelPosition];
	}

	// 换状态(电源也可用此方法)
	private int changeState(int currentposition, int start, int max) {
		// Example: position 1 with max 1 returns start (0); position 0 returns 1.
		int _tempPosition = currentposition;
		if (currentposition == max) {
			_tempPosition = start;
		} else {
			_tempPosition++;
		}
		return _tempPosition;
	}

	// 获取某一模式
	public ACModelState getCurrentACModel() {
		// Returns null if curModel matches none of the five modes.
		ACModelState currentModel = null;
		if (curModel == IRConstants.AC_MODE_COOL)
			currentModel = mCoolState;
		else if (curModel == IRConstants.AC_MODE_HEAT)
			currentModel = mHeatState;
		else if (curModel == IRConstants.AC_MODE_AUTO)
			currentModel = mAutoState;
		else if (curModel == IRConstants.AC_MODE_FAN)
			currentModel = mFanState;
		else if (curModel == IRConstants.AC_MODE_DRY) {
			currentModel = mDryState;
		}
		return currentModel;
	}

	public void updateAllModel(HashMap map) {
		// The order matters: the modes are parsed first, then wind direction is applied, then
		// customACState overrides the temperatures picked during parsing.
		setMissFunction(map);
		updateWindDirect(map);
		customACState();
	}

	public int changePowerState() {
		// Starting at 0 with max AC_POWER_OFF (1), each call flips ON (0) and OFF (1).
		powerState = changeState(powerState, 0, maxPowerState);
		return powerState;
	}

	public int getDirectType() {
		return this.mDirectType;
	}

	public int getPowerState() {
		return powerState;
	}

	public boolean isCoolCanUse() {
		return mCoolCanUse;
	}

	public boolean isDirectIsOnly() {
		return mDirectIsOnly;
	}

	public boolean isHeatCanUse() {
		return mHeatCanUse;
	}

	public void setPowerState(int state) {
		this.powerState = state;
	}

	// 设置各模式默认温度
	private void customACState() {
		// Must run before the fan and dry lines, which copy whatever mCoolState reports.
		mCoolState.setTemperature(20);
		mHeatState.setTemperature(25);
		mAutoState.setTemperature(22);
		mFanState.setTemperature(mCoolState.getTemperature());
		mDryState.setTemperature(mCoolState.getTemperature());
	}
}
