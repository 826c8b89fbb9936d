/*
 * Robolectric tests of the application start and the main screen: the font and crash handler, tabs
 * and their fragments, screens pushed over a tab, exit on double back, the floating icon's stored
 * position, push-tag prefs, crash logs and page analytics. setUp logs a user in, and most tests
 * start MainActivity with TestApp.mainActivity. Fragment transactions and network replies finish
 * after the call that triggers them, so the tests poll with TestApp.waitFor. shown finds a
 * fragment by its tag and top returns whatever is in R.id.container, which lets a test tell a
 * tab's own fragment apart from one added over it.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.application.Myapplication;
import com.mitenia.aircleaner.fragment.AddRobotFragment;
import com.mitenia.aircleaner.fragment.AirConditionFragment;
import com.mitenia.aircleaner.fragment.RobotFragment;
import com.mitenia.aircleaner.utils.CrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cloud.CloudServer;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CloudServer.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
    }

    /**
     * A fragment found by tag may be hidden, so callers also check isVisible or its view.
     */
    private Fragment shown(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns the fragment most recently added to the container, which may not be the one a tab
     * owns.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void applicationStartLoadsTheFontAndInstallsTheCrashHandler() {
        // The application is created before the test body runs, so no activity has to start.
        Myapplication app = (Myapplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.fontTypeface);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void mainStartShowsHomeWithItsTabSelectedAndConnectsToTheBroker() throws Exception {
        main = TestApp.mainActivity();
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AirConditionFragment);
        assertTrue(main.findViewById(R.id.tabIconAir).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabBarLayout).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsShowTheirScreensWithOneTabSelected() throws Exception {
        main = TestApp.mainActivity();
        // The three arrays match by index: clicking tabs[i] should show fragment tags[i] and
        // select only icons[i]. tabAirLayoutBox goes with tabIconAir and AirConditionFragment,
        // while tabAirLayout goes with tabIconSetting and SettingFragment.
        int[] tabs = {R.id.tabDeviceLayout, R.id.tabRobotLayout, R.id.tabAirLayout, R.id.tabAirLayoutBox};
        int[] icons = {R.id.tabIconDevice, R.id.tabIconRobot, R.id.tabIconSetting, R.id.tabIconAir};
        String[] tags = {"MyDeviceFragment", "RobotFragment", "SettingFragment", "AirConditionFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            final String tag = tags[i];
            TestApp.waitFor(() -> shown(tag) != null && shown(tag).isVisible());
            for (int j = 0; j < icons.length; j++) {
                // For each tab exactly one icon is selected, the one at the same index; the tag in
                // the message names the failing step.
                assertEquals(tag, i == j, main.findViewById(icons[j]).isSelected());
            }
            // The current tab's layout no longer takes clicks.
            assertFalse(main.findViewById(tabs[i]).isClickable());
        }
    }

    @Test
    public void pushedScreenCoversTheTabAndBackBringsTheTabBarBack() throws Exception {
        main = TestApp.mainActivity();
        main.findViewById(R.id.tabRobotLayout).performClick();
        TestApp.waitFor(() -> shown("RobotFragment") != null && shown("RobotFragment").getView() != null);
        GridView robots = (GridView) shown("RobotFragment").getView().findViewById(R.id.grid_robot);
        // Clicking grid item 0 pushes AddRobotFragment with one back-stack entry and hides the tab
        // bar.
        robots.performItemClick(null, 0, 0);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddRobotFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        // Back pops that entry, which brings RobotFragment and the tab bar back.
        main.onBackPressed();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RobotFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    @Test
    public void tabsShowTheirOwnScreensAfterBackFromTheRuleEditor() throws Exception {
        main = TestApp.mainActivity();
        main.findViewById(R.id.tabRobotLayout).performClick();
        TestApp.waitFor(() -> shown("RobotFragment") != null && shown("RobotFragment").getView() != null);
        ((GridView) shown("RobotFragment").getView().findViewById(R.id.grid_robot)).performItemClick(null, 0, 0);
        TestApp.waitFor(() -> top() instanceof AddRobotFragment);
        // Back adds a new rule list, without a back-stack entry, over the tab's own.
        main.onBackPressed();
        // The fragment on top is a RobotFragment but not the one tagged "RobotFragment", so it is
        // the extra list added by back.
        TestApp.waitFor(() -> top() instanceof RobotFragment && top() != shown("RobotFragment"));
        ViewGroup container = (ViewGroup) main.findViewById(R.id.container);
        // The order visits Air and Robot twice, checking that each tab brings its own tagged
        // fragment back to the top even after the extra list sits over the Robot tab's.
        int[] tabs = {R.id.tabAirLayoutBox, R.id.tabDeviceLayout, R.id.tabRobotLayout, R.id.tabAirLayoutBox, R.id.tabRobotLayout};
        String[] tags = {"AirConditionFragment", "MyDeviceFragment", "RobotFragment", "AirConditionFragment", "RobotFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            final String tag = tags[i];
            // The tab is done when its tagged fragment is the one in the container and its view
            // exists.
            TestApp.waitFor(() -> top() == shown(tag) && shown(tag).getView() != null);
            // the tab's view is the one on top
            assertEquals(tag, shown(tag).getView(), container.getChildAt(container.getChildCount() - 1));
        }
    }

    @Test
    public void secondBackOnATabRootCloses() {
        main = TestApp.mainActivity();
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // With nothing on the back stack, the second press in a row finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void floatingIconSitsAtTheStoredPosition() {
        // The position is written to the "config" prefs before the start; the activity reads lastX
        // and lastY into the icon's left and top margins.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("lastX", 40).putInt("lastY", 70).commit();
        main = TestApp.mainActivity();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) main.floatingIcon.getLayoutParams();
        assertEquals(40, params.leftMargin);
        assertEquals(70, params.topMargin);
    }

    @Test
    public void pushTagIsTheLoginIdAndIsSetOnce() {
        main = TestApp.mainActivity();
        // Both flags are stored per login id as "1".
        assertEquals("1", TestApp.pref(user.loginId + "setTag"));
        assertEquals("1", TestApp.pref(user.loginId + "jpush"));
    }

    @Test
    public void uncaughtExceptionIsWrittenToACrashLog() throws Exception {
        // The crash log goes to external storage, which has to be reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Throwing on a thread of its own hands the exception to the default uncaught handler
        // instead of to JUnit.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash under test");
        });
        crashing.start();
        crashing.join();
        final File dir = Environment.getExternalStorageDirectory();
        TestApp.waitFor(() -> crashLog(dir).contains("crash under test"));
        // Each log starts with a "Product Model: " header before the message.
        assertTrue(crashLog(dir).startsWith("Product Model: "));
    }

    private static String crashLog(File dir) throws Exception {
        // Returns "" unless there is exactly one crash-*.log, so a second log file keeps the wait
        // in the test above from succeeding.
        File[] logs = dir.listFiles((d, name) -> name.startsWith("crash-") && name.endsWith(".log"));
        return logs.length == 1 ? new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void crashLogsAreUploadedAtTheNextStartAndThenDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The name follows the crash-*.log form that the uploader picks up.
        final File log = new File(Environment.getExternalStorageDirectory(), "crash-42.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("Product Model: test\r\nboom".getBytes(StandardCharsets.UTF_8));
        }
        // Starting the app is what uploads the log, which is then deleted.
        com.mitenia.aircleaner.AppStart.launch();
        TestApp.waitFor(() -> !log.exists());
        // Uploads are keyed by file name, and the bytes match exactly, \r\n included.
        assertEquals("Product Model: test\r\nboom", new String(StandIns.cloud.uploads.get("crash-42.log"), StandardCharsets.UTF_8));
    }

    @Test
    public void pageAnalyticsReachTheTracker() {
        main = TestApp.mainActivity();
        boolean started = false;
        // Any one "onResume MainActivity" entry under the StatsAgent tag is enough; |= keeps a
        // match once it is found.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsAgent")) {
            started |= item.msg.equals("onResume MainActivity");
        }
        assertTrue(started);
    }
}
