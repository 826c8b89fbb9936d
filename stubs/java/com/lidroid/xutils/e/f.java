// Stand-in for xUtils' OtherUtils.getCurrentStackTraceElement: the stack frame of the logging call's caller.
package com.lidroid.xutils.e;

public class f {
    public static StackTraceElement a() {
        return Thread.currentThread().getStackTrace()[4];
    }
}
