/*
 * Robolectric tests of the exit dialog opened from the settings tab: confirming logs the user out,
 * and cancelling keeps the session. setUp only resets the app, so each test logs in and opens
 * MainActivity itself. openSettingsTab clicks the tab and waits until the fragment tagged
 * SettingFragment exists before returning it.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.LoginActivity;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private Fragment openSettingsTab() throws Exception {
        main.findViewById(R.id.tabAirLayout).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SettingFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("SettingFragment");
    }

    @Test
    public void exitDialogLogsOut() throws Exception {
        CloudServer.User user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        // Saving a robot row first lets the test see that logging out empties the GridRobot table.
        main.dbUtils.save(new GridRobot());
        openSettingsTab().getView().findViewById(R.id.iv_left).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Exit finishes the activity, clears the rule rows, sets the per-user isfirstlogin flag to
        // "true" and starts LoginActivity.
        exit.findViewById(R.id.tv_exit_dialog_exit).performClick();
        assertTrue(main.isFinishing());
        assertTrue(main.dbUtils.findAll(Selector.from(GridRobot.class)).isEmpty());
        assertEquals("true", TestApp.pref("isfirstlogin" + user.loginId));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogCancelKeepsTheUser() throws Exception {
        CloudServer.User user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        openSettingsTab().getView().findViewById(R.id.iv_left).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog: the activity keeps running and the flag stays "false".
        exit.findViewById(R.id.tv_exit_dialog_cancle).performClick();
        assertTrue(!exit.isShowing() && !main.isFinishing());
        assertEquals("false", TestApp.pref("isfirstlogin" + user.loginId));
    }
}
