/*
 * Checks the logging utility's tag format and flags through a CustomLogger that records each call,
 * and checks that DoubleKeyValueMap keys values by a pair of keys. tearDown restores the static
 * LogUtils fields, since they outlive a single test.
 */
package com.lidroid.xutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** xUtils' LogUtils with a custom logger and DoubleKeyValueMap. */
public class LogUtilsTest {
    private final List<String> logged = new ArrayList<String>();

    @After
    public void tearDown() {
        LogUtils.customTagPrefix = "";
        LogUtils.allowD = true;
        LogUtils.customLogger = null;
    }

    @Test
    public void tagsNameTheCallingMethodAndLineAndFollowTheFlags() {
        LogUtils.customLogger = new CustomLogger() {
            public void d(String tag, String msg) {
                logged.add(tag + " " + msg);
            }

            public void e(String tag, String msg, Throwable t) {
                logged.add(tag + " " + msg + " " + t.getMessage());
            }

            public void w(String tag, Throwable t) {
            }

            public void e(String tag, String msg) {
            }
        };
        // The stack frame gives this line's number; plus one is the line of the d call below,
        // which the tag must name.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        LogUtils.d("hello");
        // From here on, tags carry the prefix and a colon, as the second assertion's "app:" shows.
        // The e call sits two lines after the first d.
        LogUtils.customTagPrefix = "app";
        LogUtils.e("failed", new RuntimeException("boom"));
        // With allowD false the next d call never reaches the logger, so two entries remain.
        LogUtils.allowD = false;
        LogUtils.d("hidden");
        assertEquals(2, logged.size());
        assertEquals("LogUtilsTest.tagsNameTheCallingMethodAndLineAndFollowTheFlags(L:" + line + ") hello", logged.get(0));
        assertEquals("app:LogUtilsTest.tagsNameTheCallingMethodAndLineAndFollowTheFlags(L:" + (line + 2) + ") failed boom",
                logged.get(1));
    }

    @Test
    public void doubleKeyMapKeepsValuesPerKeyPairAndIgnoresNulls() {
        DoubleKeyValueMap map = new DoubleKeyValueMap();
        map.put("user", "voice", "1");
        map.put("user", "shake", "0");
        // Putting null leaves get returning null, the same as for a pair that was never put.
        map.put("user", "push", null);
        assertEquals("1", map.get("user", "voice"));
        assertEquals("0", map.get("user", "shake"));
        assertNull(map.get("user", "push"));
        assertNull(map.get("other", "voice"));
    }
}
