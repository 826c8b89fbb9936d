// Stand-in for xUtils' OtherUtils.getCallerStackTraceElement: the stack frame of the code that called the logging
// method (LogUtils, e/d_2) that calls this.
package com.lidroid.xutils.e;

public class f {
    public static StackTraceElement a() {
        // [0] is this method, [1] the logging method, [2] its caller.
        return new Throwable().getStackTrace()[2];
    }
}
