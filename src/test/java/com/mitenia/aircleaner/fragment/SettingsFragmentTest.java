/*
 * Robolectric tests of the per-user switches on SettingsFragment and of
 * SoundAndVibrationHelper.playFeedback, which follows them. setUp logs in, opens the settings tab,
 * clicks through to SettingsFragment in the container and keeps its view, so each test only taps
 * switches in it. Switch values are kept in prefs keyed by the login id followed by voice, shake
 * or jpush, with "1" for on and "0" for off.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private CloudServer.User user;
    private MainActivity main;
    private View switches;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        main.findViewById(R.id.tabAirLayout).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SettingFragment") != null);
        main.getSupportFragmentManager().findFragmentByTag("SettingFragment").getView()
                .findViewById(R.id.rl_setting_address_container).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        switches = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** A finger tap on a switch. */
    private void tap(int id) throws Exception {
        View toggle = switches.findViewById(id);
        // The up event comes 50 ms after the down, at the same point (5, 5) inside the view, so
        // the pair acts as a tap. Idling the main looper then runs whatever the tap posted before
        // the test checks toasts and prefs.
        long now = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the helper's private static soundPool by reflection and wraps it in its Robolectric
     * shadow, so tests can ask which sound resources were played.
     */
    private static ShadowSoundPool soundPool() throws Exception {
        Field pool = SoundAndVibrationHelper.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null));
    }

    @Test
    public void switchesAreSavedPerUserAndFeedbackFollowsThem() throws Exception {
        tap(R.id.mysetting_voice);
        assertEquals("声音开", ShadowToast.getTextOfLatestToast());
        tap(R.id.mysetting_shake);
        assertEquals("震动开", ShadowToast.getTextOfLatestToast());
        assertEquals("1", TestApp.pref(user.loginId + "voice"));
        assertEquals("1", TestApp.pref(user.loginId + "shake"));
        // With both switches on, feedback vibrates for 100 ms and plays the key press sound.
        SoundAndVibrationHelper.playFeedback();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertTrue(soundPool().wasResourcePlayed(R.raw.keypres_spacebar));

        tap(R.id.mysetting_voice);
        assertEquals("声音关", ShadowToast.getTextOfLatestToast());
        // Clearing the played list stops the earlier play from counting, so the check below shows
        // that switching voice off stops the sound.
        soundPool().clearPlayed();
        SoundAndVibrationHelper.playFeedback();
        assertFalse(soundPool().wasResourcePlayed(R.raw.keypres_spacebar));
        assertEquals("0", TestApp.pref(user.loginId + "voice"));
    }

    @Test
    public void pushSwitchIsSaved() throws Exception {
        // Push starts on: the first tap saves "0" and the second saves "1".
        tap(R.id.mysetting_push);
        assertEquals("0", TestApp.pref(user.loginId + "jpush"));
        tap(R.id.mysetting_push);
        assertEquals("1", TestApp.pref(user.loginId + "jpush"));
    }
}
