// Stand-in for xUtils' OtherUtils.getCallerStackTraceElement: the stack frame of the code that called the logging
// method (LogUtils) that calls this.
package com.lidroid.xutils.util;

public class OtherUtils {
    public static StackTraceElement getCallerStackTraceElement() {
        // [0] is this method, [1] the logging method, [2] its caller.
        return new Throwable().getStackTrace()[2];
    }
}
