/*
 * Checks that pressing back on the splash screen, which is only created and never resumed, and
 * then letting the main looper run for three seconds starts LoginActivity exactly once.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitenia.aircleaner.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplushActivityTest {
    @Test
    public void backOnTheSplashOpensTheLoginScreenOnce() throws Exception {
        TestApp.reset();
        SplushActivity splash = Robolectric.buildActivity(SplushActivity.class).create().get();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Null here means no second start was queued during those three seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
