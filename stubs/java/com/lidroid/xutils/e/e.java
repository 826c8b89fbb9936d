// Stand-in for xUtils' custom logger interface (LogUtils.CustomLogger), used by the bundled e/d_2.
package com.lidroid.xutils.e;

public interface e {
    void a(String tag, String msg);

    void a(String tag, String msg, Throwable t);

    void a(String tag, Throwable t);

    void b(String tag, String msg);
}
