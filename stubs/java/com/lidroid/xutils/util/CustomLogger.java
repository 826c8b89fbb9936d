// Stand-in for xUtils' custom logger interface (LogUtils.CustomLogger), used by the bundled LogUtils.
package com.lidroid.xutils.util;

public interface CustomLogger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable t);

    void w(String tag, Throwable t);

    void e(String tag, String msg);
}
