/*
 * Keeps one air-conditioner mode's current wind speed, temperature and up-down wind direction
 * beside the arrays of values each may take. Setters load the arrays and start values. The change
 * methods step the current value within its array, finding it with indexOf. The enabled flags
 * block speed and temperature steps, and DIRECT_AUTO blocks direction changes.
 */
package com.hzy.tvmao.ir.ac;

import java.io.Serializable;

// 单个模式的状态: 风速、温度、上下风向, 各自只在 ACStateControl 给出的可用值之间切换
public class ACModelState implements Serializable {
	private static final long serialVersionUID = 1L;

	private int model;// 模式
	private int windSpeed;// 当前风速
	private int[] windSpeeds = new int[0];// 可用风速
	private int temperature;// 当前温度
	private int[] temperatures = new int[0];// 可用温度
	private int udWindDirect;// 当前上下风向, 0 为摆风
	private int[] windDirects = new int[0];// 可用上下风向
	private int directType;// 风向按钮类型
	private boolean temperatureEnabled = true;
	private boolean windSpeedEnabled = true;
	private boolean windSpeedVisible = true;

	public ACModelState(int mode) {
		this.model = mode;
	}

	public int getModel() {
		return model;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public int getUDWindDirect() {
		return udWindDirect;
	}

	public int getTemperature() {
		return temperature;
	}

	public boolean isWindSpeedEnabled() {
		return windSpeedEnabled;
	}

	public boolean isTemperatureEnabled() {
		return temperatureEnabled;
	}

	// 切换到下一个可用风速
	public void changeWindSpeed() {
		if (windSpeedEnabled && windSpeeds.length > 0) {
			// Cycles and wraps: with speeds {1,2,3}, current 3 is at index 2 and (2+1)%3 gives
			// index 0, value 1. A current value missing from the array (index -1) also lands on
			// index 0.
			windSpeed = windSpeeds[(indexOf(windSpeeds, windSpeed) + 1) % windSpeeds.length];
		}
	}

	// 升高一档温度
	public void temperatureUp() {
		int i = indexOf(temperatures, temperature);
		// Stops at the last value instead of wrapping; a current temperature missing from the
		// array (index -1) jumps to temperatures[0].
		if (temperatureEnabled && i + 1 < temperatures.length) {
			temperature = temperatures[i + 1];
		}
	}

	// 降低一档温度
	public void temperatureDown() {
		int i = indexOf(temperatures, temperature);
		// Stops at the first value; a current temperature missing from the array gives i = -1, so
		// nothing changes.
		if (temperatureEnabled && i > 0) {
			temperature = temperatures[i - 1];
		}
	}

	// true: 摆风; false: 下一个固定风向
	public void changeUDWindDirect(boolean toSwing) {
		if (directType == ACStateControl.DIRECT_AUTO) {
			return;
		}
		if (toSwing) {
			udWindDirect = IRConstants.AC_UD_WIND_DIRECT_SWING;
			return;
		}
		// Goes at most one lap, starting after the current entry and skipping the swing value:
		// with {swing, A, B} and current B, index 0 is skipped and A is chosen. An empty or
		// swing-only array leaves the direction as it was.
		int start = indexOf(windDirects, udWindDirect);
		for (int i = 1; i <= windDirects.length; i++) {
			int next = windDirects[(start + i) % windDirects.length];
			if (next != IRConstants.AC_UD_WIND_DIRECT_SWING) {
				udWindDirect = next;
				return;
			}
		}
	}

	public void setWindDirects(int[] windDirects) {
		this.windDirects = windDirects;
		// Needs a non-empty array, since the current direction starts at element 0.
		this.udWindDirect = windDirects[0];
	}

	public void setDirectType(int directType) {
		this.directType = directType;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public void setWindSpeeds(int[] windSpeeds) {
		this.windSpeeds = windSpeeds;
	}

	public void setTemperatures(int[] temperatures) {
		this.temperatures = temperatures;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public void setTemperatureEnabled(boolean temperatureEnabled) {
		this.temperatureEnabled = temperatureEnabled;
	}

	public void setWindSpeedEnabled(boolean windSpeedEnabled) {
		this.windSpeedEnabled = windSpeedEnabled;
	}

	public void setWindSpeedVisible(boolean windSpeedVisible) {
		this.windSpeedVisible = windSpeedVisible;
	}

	private static int indexOf(int[] values, int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return i;
			}
		}
		return -1;
	}
}
