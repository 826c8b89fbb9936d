/*
 * Drives the voice screen under Robolectric, feeding recognised phrases through
 * SpeechRecognizer.hear. The first test reads its result as whether the screen was listening. The
 * tests check that other phrases only show a toast, that the open command leads to the main screen
 * for a logged-in user and to login otherwise, and that words after the open command start no
 * further screen.
 */
package com.iflytek.speech.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.cloud.SpeechRecognizer;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListenActivityTest {
    @Before
    public void setUp() throws Exception {
        // Clears the app's cached singletons, so each test works against its own application and
        // prefs.
        TestApp.reset();
    }

    @Test
    public void otherWordsOnlyShowTheTextAndATapListensAgainForTheOpenCommand() throws Exception {
        TestApp.loggedInUser();
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class).setup().get();
        // The recognition dialog is already showing once the screen is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SpeechRecognizer.hear("今天空气怎么样"));
        assertEquals("今天空气怎么样", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(listen).getNextStartedActivity());
        assertFalse(listen.isFinishing());
        // After one result the screen no longer listens, so the open command is not heard yet.
        assertFalse(SpeechRecognizer.hear("打开应用"));

        // Tapping the module view makes the screen listen again. A different wording of the open
        // command then starts MainActivity and finishes this screen.
        listen.findViewById(R.id.module).performClick();
        assertTrue(SpeechRecognizer.hear("请打开净化器应用"));
        assertEquals(MainActivity.class.getName(), shadowOf(listen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(listen.isFinishing());
    }

    @Test
    public void openCommandLeadsToLoginWhenNobodyIsLoggedIn() throws Exception {
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class).setup().get();
        SpeechRecognizer.hear("打开应用");
        assertEquals(LoginActivity.class.getName(), shadowOf(listen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordsHeardAfterTheOpenCommandOpenNoFurtherScreen() throws Exception {
        // This test sets iat_show to false before the screen is built; the open command still
        // leads to login.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.iflytek.setting", 0).edit().putBoolean("iat_show", false).commit();
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class).setup().get();
        SpeechRecognizer.hear("打开应用");
        SpeechRecognizer.hear("吧");
        assertEquals(LoginActivity.class.getName(), shadowOf(listen).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started, so the later word opened nothing more.
        assertNull(shadowOf(listen).getNextStartedActivity());
    }
}
