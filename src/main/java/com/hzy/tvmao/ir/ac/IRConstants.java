/*
 * Holds integer codes for the air-conditioner code: FUNCTION_* ids for remote actions, TAG_* keys
 * for the config map that ACStateControl.updateAllModel reads, and byte values for wind speed,
 * mode and power.
 */
package com.hzy.tvmao.ir.ac;

public final class IRConstants {

	public final static int FUNCTION_POWER = 1;
	public final static int FUNCTION_MODE = 2;
	public final static int FUNCTION_TEMPERATURE_UP = 3;
	public final static int FUNCTION_TEMPERATURE_DOWN = 4;
	public final static int FUNCTION_WIND_SPEED = 5;
	public final static int FUNCTION_UD_WIND_MODE_SWING = 6;
	public final static int FUNCTION_UD_WIND_MODE_FIX = 7;

	public static final int TAG_CODE_TEMPLATE = 1002;
	public static final int TAG_FRAME_LENGTH = 304;// 帧长度
	public static final int TAG_ZERO_CODE = 301;// 0码
	public static final int TAG_ONE_CODE = 302;// 1码
	public static final int TAG_LEAD_CODE = 300;// 起始码
	public static final int TAG_ALG = 1000;// ALG编码
	public static final int TAG_CHECKSUM = 1008;//校验码
	public static final int TAG_POWER1 = 1001;// power1
	public static final int TAG_MODE1 = 1004;// mode1
	public static final int TAG_TEMPERATURE1 = 1003;// temperature 1
	public static final int TAG_WIND_SPEED1 = 1005;// wind_speed 1
	public static final int TAG_LR_WIND_MODE1 = 1006;// lr_wind_mode1
	public static final int TAG_UD_WIND_MODE1 = 1007;// ud_wind_mode1
	/**
	 * ACStateControl.updateWindDirect reads this key as a comma list of wind directions.
	 */
	public static final int TAG_UD_WIND_MODE_SET = 1506;// ud_wind_mode_set
	public static final int TAG_REPEAT_COUNT = 1508;// repeat count
	public static final int TAG_BYTE_BIT_NUM = 1509;

	public static final int TAG_SOLO_FUNCTION = 1009;

	// 部分码的流处理
	public static final int TAG_LOW_BIT_FIRST = 306;
	public static final int TAG_REMOVE_TRAILER_ONE = 307;
	public static final int TAG_DELAY_CODE = 303;
	public static final int TAG_CODE_FORMAT = 305;
	public static final int TAG_CUSTOMIZED_WAVE_CODE = 1510;
	public static final int TAG_CUSTOMIZED_AC_SCRIPT = 1511;

	
	// 风速
	public static final byte AC_WIND_SPEED_AUTO = 0;
	public static final byte AC_WIND_SPEED_LOW = 1;
	public static final byte AC_WIND_SPEED_MEDIUM = 2;
	public static final byte AC_WIND_SPEED_HIGH = 3;

	// 上下风向角度
	public static final byte AC_UD_WIND_DIRECT_SWING = 0;

	// 左右风向角度
	public static final byte AC_LR_WIND_DIRECT_SWING = 0;

	// 模式
	public static final byte AC_MODE_COOL = 0;// Cool
	public static final byte AC_MODE_HEAT = 1;// Heat
	public static final byte AC_MODE_AUTO = 2;// Auto
	public static final byte AC_MODE_FAN = 3;// wind
	public static final byte AC_MODE_DRY = 4;// dry

	// 电源
	public static final byte AC_POWER_ON = 0;
	public static final byte AC_POWER_OFF = 1;

	// KEY
	public static final byte KEY_POWER = 0;

	// 模式功能
	public static final int TAG_AC_MODE_COOL_FUNCTION = 1501;
	public static final int TAG_AC_MODE_HEAT_FUNCTION = 1502;
	public static final int TAG_AC_MODE_AUTO_FUNCTION = 1503;
	public static final int TAG_AC_MODE_FAN_FUNCTION = 1504;
	public static final int TAG_AC_MODE_DRY_FUNCTION = 1505;
}
