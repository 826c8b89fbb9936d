/*
 * Follows the app from its launcher activity under Robolectric. The splash shows version 1.0,
 * finishes after two seconds of main-looper time and starts login; Back on the splash leads to
 * login as well.
 */
package com.mitenia.aircleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.SplushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsVersionThenLogin() throws Exception {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplushActivity);
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tv_splush_versionname)).getText().toString());
        // Moves the looper clock two seconds ahead, running the splash's delayed messages that
        // fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Activity login = AppStart.follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.account));
        assertNotNull(login.findViewById(R.id.password));
    }

    @Test
    public void backOnTheSplashGoesToLogin() throws Exception {
        Activity splash = AppStart.launch();
        splash.onBackPressed();
        // Runs only what is due now, without moving the clock two seconds, so the login start here
        // follows from the Back press.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(AppStart.follow(splash) instanceof LoginActivity);
    }
}
