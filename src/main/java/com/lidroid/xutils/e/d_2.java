package com.lidroid.xutils.e;

import android.text.TextUtils;
import android.util.Log;

public class d_2 {

    public static String a = "";

    public static boolean b = true;

    public static boolean c = true;

    public static boolean d = true;

    public static boolean e = true;

    public static boolean f_3 = true;

    public static boolean g = true;

    public static e h;

    private static String a(StackTraceElement caller) {
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        String tag = String.format("%s.%s(L:%d)", className, methodName, caller.getLineNumber());
        if (!TextUtils.isEmpty(a)) {
            tag = a + ":" + tag;
        }
        return tag;
    }

    public static void a(String message) {
        if (b) {
            StackTraceElement caller = f.a();
            String tag = a(caller);
            if (h != null) {
                h.a(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public static void a(String exception, Throwable t) {
        if (c) {
            StackTraceElement caller = f.a();
            String tag = a(caller);
            if (h != null) {
                h.a(tag, exception, t);
            } else {
                Log.e(tag, exception, t);
            }
        }
    }

    public static void a(Throwable exception) {
        if (f_3) {
            StackTraceElement caller = f.a();
            String tag = a(caller);
            if (h != null) {
                h.a(tag, exception);
            } else {
                Log.w(tag, exception);
            }
        }
    }

    public static void b(String exception) {
        if (c) {
            StackTraceElement caller = f.a();
            String tag = a(caller);
            if (h != null) {
                h.b(tag, exception);
            } else {
                Log.e(tag, exception);
            }
        }
    }
}
