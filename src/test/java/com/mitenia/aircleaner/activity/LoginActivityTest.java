/*
 * Drives LoginActivity through Robolectric. loginWith builds a fresh activity, types the account
 * and password into the form and clicks login. The tests then poll for the toast, finishing, the
 * next started activity or stored prefs, because the server reply comes after the click returns.
 * The cases are a successful login against StandIns.cloud, a rejected password, input checks that
 * run before any request, a remembered login that skips the form, and a double back to exit.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * setup() runs the activity through create, start and resume, so the form views exist before
     * they are filled.
     */
    private static LoginActivity loginWith(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void loginOpensMainAndStoresToken() throws Exception {
        // A password may hold "=".
        final CloudServer.User user = StandIns.cloud.addUser(TestApp.newPhone(), "secret=1");
        final LoginActivity login = loginWith(user.loginId, "secret=1");
        // Finishing marks the end of the asynchronous login, after which the started intent and
        // prefs can be read.
        TestApp.waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "false" here is what rememberedLoginOpensMainAtOnce seeds to skip the form on a later
        // start.
        assertEquals("false", TestApp.pref("isfirstlogin" + user.loginId));
        // The token is stored under the login id followed by "loginToken".
        assertEquals(user.token, TestApp.pref(user.loginId + "loginToken"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithToast() throws Exception {
        CloudServer.User user = StandIns.cloud.addUser(TestApp.newPhone(), TestApp.PASSWORD);
        LoginActivity login = loginWith(user.loginId, "wrong-password");
        TestApp.waitFor(() -> "登陆失败，请检查用户名和密码".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the activity open and stores no token.
        assertFalse(login.isFinishing());
        assertNull(TestApp.pref(user.loginId + "loginToken"));
    }

    @Test
    public void inputChecksStopBeforeTheServer() throws Exception {
        loginWith("", TestApp.PASSWORD);
        // Each check is asserted right after the click, with no waiting, because the toast is
        // shown before any request.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        loginWith("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A five-character password fails the length check.
        loginWith("13800000000", "12345");
        assertEquals("密码长度必须大于6位", ShadowToast.getTextOfLatestToast());
        // No check above got far enough to store "login_id".
        assertNull(TestApp.pref("login_id"));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the connection check fails locally.
        shadowOf(cm).setActiveNetworkInfo(null);
        loginWith("13800000000", TestApp.PASSWORD);
        assertEquals("连接服务器失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rememberedLoginOpensMainAtOnce() throws Exception {
        // Both prefs together mark a user who has logged in before; either alone is not what this
        // test seeds.
        TestApp.setPref("login_id", "13800000001");
        TestApp.setPref("isfirstlogin13800000001", "false");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The activity finishes during setup, with no click, and starts MainActivity.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTheIntervalCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The two presses follow each other at once, so the second falls inside the interval and
        // closes the screen.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
