/*
 * Checks the account check MainActivity runs when it starts, against StandIns.cloud. With a valid
 * stored login the cloud's app-server id is stored in pref "robotuserid" and the screen stays
 * open. After the password changes on the cloud, the screen closes, sends the user to login and
 * clears local state.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.dao.GridRobot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAccountTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void mainStartRechecksLoginAndStoresTheAppServerId() throws Exception {
        CloudServer.User user = TestApp.loggedInUser();
        MainActivity main = TestApp.mainActivity();
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null);
        // The pref holds the app-server id as a decimal string.
        assertEquals(String.valueOf(StandIns.cloud.appUserId(user.loginId)), TestApp.pref("robotuserid"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void changedPasswordSendsTheUserBackToLogin() throws Exception {
        CloudServer.User user = TestApp.loggedInUser();
        // Changing the password on the cloud after login makes the stored login stale.
        user.password = "changed1";
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        db.createTableIfNotExist(GridRobot.class);
        // A saved GridRobot row lets the test show that this table is emptied on the way back to
        // login.
        db.save(new GridRobot());
        MainActivity main = TestApp.mainActivity();
        TestApp.waitFor(() -> main.isFinishing());
        assertEquals("密码已更改，请重新登陆", ShadowToast.getTextOfLatestToast());
        // Set back to "true" so the next LoginActivity shows the form instead of going straight to
        // the main screen.
        assertEquals("true", TestApp.pref("isfirstlogin" + user.loginId));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(db.findAll(Selector.from(GridRobot.class)).isEmpty());
    }
}
