/*
 * Checks that a phone number has exactly 11 digits, starts with 1 and has a second digit from 3 to
 * 9; null or empty is invalid.
 */
package com.mitenia.aircleaner.utils;

import android.text.TextUtils;

public class PhoneNumberValidator {
    public static boolean isValidPhone(String phoneNumber) {
        return TextUtils.isEmpty(phoneNumber) ? false : phoneNumber.matches("[1][3-9]\\d{9}");
    }
}
