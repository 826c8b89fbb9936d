/*
 * Static logging switches that all start false through the static block. setAllEnabled sets them
 * together. debug tags each message with its caller's class, method and line number, then sends it
 * to listener if one is set, otherwise to logcat.
 */
package com.hzy.tvmao.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class Logger {
	public static String tagPrefix = "";
	public static boolean baseEnabled;
	public static boolean debugEnabled;
	public static boolean infoEnabled;
	public static boolean warnEnabled;
	public static boolean errorEnabled;
	public static boolean verboseEnabled;
	public static boolean traceEnabled;
	public static LogListener listener;

	public static boolean fileEnabled;
	private static String logFilePath = null;
	static {
		// The file path is only set when external storage is mounted; otherwise it stays null.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Logger.logFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "log.txt";
		}
		baseEnabled = false;
		debugEnabled = baseEnabled;
		infoEnabled = baseEnabled;
		warnEnabled = baseEnabled;
		errorEnabled = baseEnabled;
		verboseEnabled = baseEnabled;
		traceEnabled = baseEnabled;
		fileEnabled = baseEnabled;
	}

	public static StackTraceElement getCallerElement() {
		// The fixed index assumes the chain client → debug → getCallerElement; calling through
		// another layer changes which frame is reported.
		return Thread.currentThread().getStackTrace()[4];
	}

	private static String formatLocation(StackTraceElement element) {
		String clsName = element.getClassName();
		String location = String.format("%s.%s(L:%d)",
				clsName.substring(clsName.lastIndexOf(".") + 1),
				element.getMethodName(), element.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			location = tagPrefix + ":" + location;
		}
		return location;
	}

	public static void debug(String msg) {
		if (debugEnabled) {
			StackTraceElement caller = getCallerElement();
			String location = formatLocation(caller);
			if (listener != null) {
				listener.log(location, msg);
			} else {
				Log.d(location, msg);
			}
		}
	}

	public static void setAllEnabled(boolean enabled) {
		baseEnabled = enabled;
		debugEnabled = enabled;
		infoEnabled = enabled;
		warnEnabled = enabled;
		errorEnabled = enabled;
		verboseEnabled = enabled;
		traceEnabled = enabled;
		fileEnabled = enabled;
	}
}
