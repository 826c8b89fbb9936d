package com.lidroid.xutils.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** xUtils' LogUtils (d_2) with a custom logger (e) and DoubleKeyValueMap (b_2). */
public class LogUtilsTest {
    private final List<String> logged = new ArrayList<String>();

    @After
    public void tearDown() {
        d_2.a = "";
        d_2.b = true;
        d_2.h = null;
    }

    @Test
    public void tagsNameTheCallingMethodAndLineAndFollowTheFlags() {
        d_2.h = new e() {
            public void a(String tag, String msg) {
                logged.add(tag + " " + msg);
            }

            public void a(String tag, String msg, Throwable t) {
                logged.add(tag + " " + msg + " " + t.getMessage());
            }

            public void a(String tag, Throwable t) {
            }

            public void b(String tag, String msg) {
            }
        };
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        d_2.a("hello");
        d_2.a = "app";
        d_2.a("failed", new RuntimeException("boom"));
        d_2.b = false;
        d_2.a("hidden");
        assertEquals(2, logged.size());
        assertEquals("LogUtilsTest.tagsNameTheCallingMethodAndLineAndFollowTheFlags(L:" + line + ") hello", logged.get(0));
        assertEquals("app:LogUtilsTest.tagsNameTheCallingMethodAndLineAndFollowTheFlags(L:" + (line + 2) + ") failed boom",
                logged.get(1));
    }

    @Test
    public void doubleKeyMapKeepsValuesPerKeyPairAndIgnoresNulls() {
        b_2 map = new b_2();
        map.a("user", "voice", "1");
        map.a("user", "shake", "0");
        map.a("user", "push", null);
        assertEquals("1", map.a("user", "voice"));
        assertEquals("0", map.a("user", "shake"));
        assertNull(map.a("user", "push"));
        assertNull(map.a("other", "voice"));
    }
}
