/*
 * Helpers for parsing strings. A number that fails to parse becomes 0 rather than throwing, and
 * empty or null input to splitToInts gives null.
 */
package com.hzy.tvmao.util;

import android.text.TextUtils;

public class StringUtil {
	public static int parseIntSafe(String value) {
		int result = 0;
		try {
			// Example: "x" or null prints a stack trace and returns 0.
			result = Integer.parseInt(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用指定字符左填充字符串。
	 * 
	 * @param source
	 *            源字符串。
	 * @param minSize
	 *            指定长度。
	 * @param padChar
	 *            填充字符。
	 * @return 填充后的字符串。
	 */
	public static String padLeft(String source, int minSize, char padChar) {
		String result = source;
		// Example: ("7", 3, '0') gives "007"; a source already at minSize or longer comes back
		// unchanged.
		if (source.length() < minSize) {
			StringBuilder sb = new StringBuilder(minSize);
			for (int i = source.length(); i < minSize; i++) {
				sb.append(padChar);
			}
			sb.append(source);
			result = sb.toString();
		}
		return result;
	}

	public static int[] splitToInts(String value, String delimiter) {
		int[] result = null;
		if (!TextUtils.isEmpty(value)) {
			// The delimiter is a regular expression. Example: "1,x,3" with "," gives {1,0,3}.
			String[] texts = value.split(delimiter);
			result = new int[texts.length];
			for (int i = 0; i < texts.length; i++) {
				result[i] = parseIntSafe(texts[i]);
			}
		}
		return result;
	}

	public static int[] parseCommaList(String value) {
		return splitToInts(value, ",");
	}
}
