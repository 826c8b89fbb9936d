/*
 * Receives the log lines that Logger would otherwise send to logcat.
 */
package com.hzy.tvmao.util;

public interface LogListener {
	void log(String tag, String msg);
}
