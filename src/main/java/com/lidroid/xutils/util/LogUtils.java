/*
 * Static logging front end. Each method checks its allow flag, builds a tag from the caller's
 * stack frame, and sends the message to customLogger when one is set, otherwise to
 * android.util.Log. The flags, the tag prefix and customLogger are public static fields, so one
 * setting applies process-wide. Both e overloads share allowE.
 */
package com.lidroid.xutils.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static String customTagPrefix = "";

    public static boolean allowD = true;

    public static boolean allowE = true;

    public static boolean allowI = true;

    public static boolean allowV = true;

    public static boolean allowW = true;

    public static boolean allowWtf = true;

    public static CustomLogger customLogger;

    private static String generateTag(StackTraceElement caller) {
        String className = caller.getClassName();
        // lastIndexOf returns -1 for a class without a package, so +1 keeps the whole name;
        // "a.b.Foo" becomes "Foo".
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        String tag = String.format("%s.%s(L:%d)", className, methodName, caller.getLineNumber());
        // A null or empty prefix is skipped; prefix "app" gives "app:Foo.bar(L:42)".
        if (!TextUtils.isEmpty(customTagPrefix)) {
            tag = customTagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void d(String message) {
        if (allowD) {
            StackTraceElement caller = OtherUtils.getCallerStackTraceElement();
            String tag = generateTag(caller);
            // A set customLogger replaces android.util.Log entirely; the message is not written to
            // both.
            if (customLogger != null) {
                customLogger.d(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public static void e(String exception, Throwable t) {
        if (allowE) {
            StackTraceElement caller = OtherUtils.getCallerStackTraceElement();
            String tag = generateTag(caller);
            if (customLogger != null) {
                customLogger.e(tag, exception, t);
            } else {
                Log.e(tag, exception, t);
            }
        }
    }

    public static void w(Throwable exception) {
        if (allowW) {
            StackTraceElement caller = OtherUtils.getCallerStackTraceElement();
            String tag = generateTag(caller);
            if (customLogger != null) {
                customLogger.w(tag, exception);
            } else {
                Log.w(tag, exception);
            }
        }
    }

    public static void e(String exception) {
        if (allowE) {
            StackTraceElement caller = OtherUtils.getCallerStackTraceElement();
            String tag = generateTag(caller);
            if (customLogger != null) {
                customLogger.e(tag, exception);
            } else {
                Log.e(tag, exception);
            }
        }
    }
}
