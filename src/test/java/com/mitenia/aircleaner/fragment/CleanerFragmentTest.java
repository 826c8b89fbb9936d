/*
 * Drives the air-cleaner control screen through Robolectric against an MqttDevice. setUp saves a
 * Device row for the logged-in user that points at that device, waits for the main activity's
 * service client to connect, and then opens the screen by tapping the devices tab and the grid
 * cell at position 1. Each control test clicks a view or calls a seek bar listener. It then polls
 * the device's last command until the exact JSON text arrives, and only after that checks the
 * button's background resource or the device's recorded state. The shared helpers assume the
 * activity held in main is already connected.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cloud.CloudServer;
import cloud.StandIns;
import devices.MqttDevice;

/** C3–C15: the air-cleaner screen opened from the devices tab, against the air-cleaner device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CleanerFragmentTest {
    /**
     * Device object the tests read back: its commands list, lastCommand() and its string-valued
     * state map.
     */
    private MqttDevice cleaner;
    private CloudServer.User user;
    private MainActivity main;
    private CleanerFragment screen;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        cleaner = MqttDevice.of("a4dcc167");
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(cleaner.productId);
        device.setMac(cleaner.mac);
        device.setName("AirCleaner-1");
        // The owner flag is the string "true", not a boolean.
        device.setIsowner("true");
        // The row is written straight to the database before the activity starts, so open() can
        // wait for it to appear in the devices grid.
        DbUtils.create(RuntimeEnvironment.getApplication()).save(device);
        // Clears already recorded commands while holding the device's lock, so received() matches
        // only commands that the tests send.
        synchronized (cleaner) {
            cleaner.commands.clear();
        }
        main = TestApp.mainActivity();
        // Both checks are needed: the connector field is set before its client connects, and
        // commands from the screen go through that client.
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        screen = open();
    }

    /**
     * Fragment currently placed in the main container.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private CleanerFragment open() throws Exception {
        main.findViewById(R.id.tabDeviceLayout).performClick();
        // Position 0 of the grid is the add cell, as DeviceManageFragmentTest checks, so a count
        // above 1 means the saved cleaner row is listed.
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment && ((DeviceManageFragment) shown()).gridViewDevices != null
                && ((DeviceManageFragment) shown()).gridViewDevices.getCount() > 1);
        GridView grid = ((DeviceManageFragment) shown()).gridViewDevices;
        // No view is passed; position 1 is the cleaner row saved in setUp.
        grid.performItemClick(null, 1, 1);
        // Also waits for the fragment's view, because the tests reach its widgets straight away.
        TestApp.waitFor(() -> shown() instanceof CleanerFragment && shown().getView() != null);
        return (CleanerFragment) shown();
    }

    /** Clicks the button and waits until the device stand-in received the command. */
    private void sends(View button, String command) throws Exception {
        button.performClick();
        received(command);
    }

    private void received(String command) throws Exception {
        // Compares whole strings, so the JSON must match character for character, including key
        // order and spacing.
        TestApp.waitFor(() -> command.equals(cleaner.lastCommand()));
    }

    private int icon(View button) {
        // Resolves the resource id that Robolectric records for a drawable inflated from a
        // resource; the backgrounds checked here are set that way.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void cleanerCellOpensTheScreenOfThatCleaner() {
        // Opening the control screen hides the activity's tab bar.
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        assertEquals("净化器", screen.titleText.getText().toString());
        assertEquals("北京PM2.5", ((TextView) screen.getView().findViewById(R.id.tv_city)).getText().toString());
        // The wheel's current index is mapped through wheelItems, and a fresh screen starts on the
        // entry "50".
        assertEquals("50", screen.wheelItems[screen.wheel.getCurrentItem()]);
        assertEquals(2, screen.pageViews.size());
    }

    @Test
    public void powerSwitchesTheCleanerOnAndOff() throws Exception {
        sends(screen.powerButton, "{\"power\":1}");
        assertEquals(R.drawable.power_verified, icon(screen.powerButton));
        // The device keeps state values as strings, so on is "1" rather than 1.
        assertEquals("1", cleaner.state.get("power"));
        sends(screen.powerButton, "{\"power\":0}");
        assertEquals(R.drawable.power, icon(screen.powerButton));
    }

    @Test
    public void anionSwitches() throws Exception {
        sends(screen.anionButton, "{\"anion\":1}");
        assertEquals(R.drawable.anion_with_verification, icon(screen.anionButton));
        sends(screen.anionButton, "{\"anion\":0}");
        assertEquals(R.drawable.anion_without_verification, icon(screen.anionButton));
    }

    @Test
    public void modesExcludeEachOther() throws Exception {
        // Selecting a mode switches the previously selected mode off. Auto, then light, then
        // timing leaves only timing on, with the auto and light icons back to their unverified
        // drawables.
        sends(screen.autoModeButton, "{\"mode-auto\":1}");
        assertEquals(R.drawable.diagram_moderate_with_verification, icon(screen.autoModeButton));
        sends(screen.lightModeButton, "{\"mode-light\":1}");
        assertEquals(R.drawable.night_with_verification, icon(screen.lightModeButton));
        assertEquals(R.drawable.diagram_moderate_without_verification, icon(screen.autoModeButton));
        sends(screen.timingButton, "{\"mode-timing\":1}");
        assertEquals(R.drawable.timer_with_verification, icon(screen.timingButton));
        assertEquals(R.drawable.night_without_verification, icon(screen.lightModeButton));
        assertFalse(screen.autoOn || screen.lightModeOn);
        assertEquals("1", cleaner.state.get("mode-timing"));
        assertEquals("0", cleaner.state.get("mode-light"));
    }

    @Test
    public void childLockSwitches() throws Exception {
        sends(screen.childLockButton, "{\"childlock\":1}");
        assertEquals(R.drawable.childlock_pressed, icon(screen.childLockButton));
        sends(screen.childLockButton, "{\"childlock\":0}");
        assertEquals(R.drawable.childlock, icon(screen.childLockButton));
    }

    @Test
    public void uvAndKeyToneSwitchOnAndOff() throws Exception {
        sends(screen.uvButton, "{\"uv\":1}");
        assertEquals(R.mipmap.safe_yellow, icon(screen.uvButton));
        assertEquals("1", cleaner.state.get("uv"));
        sends(screen.uvButton, "{\"uv\":0}");
        assertEquals(R.mipmap.safe_gary, icon(screen.uvButton));
        sends(screen.keytoneButton, "{\"keytone\":1}");
        assertEquals(R.mipmap.sound_yellow, icon(screen.keytoneButton));
        sends(screen.keytoneButton, "{\"keytone\":0}");
        assertEquals(R.mipmap.sound_gray, icon(screen.keytoneButton));
    }

    @Test
    public void fanSpeedIsSentOnRelease() throws Exception {
        SeekBar bar = screen.speedSeekBar;
        // setProgress only updates the label; nothing is sent until onStopTrackingTouch is called
        // by hand through the shadow's listener.
        bar.setProgress(12);
        assertEquals("12", screen.speedText.getText().toString());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        received("{\"speed\":12}");
        assertEquals("12", cleaner.state.get("speed"));
    }

    @Test
    public void timerCountsDownAndEnds() throws Exception {
        SeekBar bar = screen.timingSeekBar;
        // Releasing at progress 2 sends timing 1, and the bar immediately reads 1. After six
        // seconds of looper time the bar reads 0 and timing 0 is sent.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        received("{\"timing\":1}");
        assertEquals(1, bar.getProgress());
        assertTrue(screen.timingOn);
        // Advances the paused main looper's clock so delayed tasks posted by the screen run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        received("{\"timing\":0}");
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void wheelPositionIsKeptForTheNextOpening() throws Exception {
        // Changing the wheel stores the index under "CurrentItem" plus the device mac. Going back
        // and reopening builds a new fragment that restores index 3.
        screen.wheel.setCurrentItem(3);
        assertEquals("3", TestApp.pref("CurrentItem" + cleaner.mac));
        main.onBackPressed();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment);
        assertEquals(3, open().wheel.getCurrentItem());
    }

    @Test
    public void pageIndicatorFollowsTheSwipe() throws Exception {
        // Drags 80 pixels toward the next page in two steps; the test only checks that waterImage
        // received a different animation object.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.getView().findViewById(R.id.pager);
        android.view.animation.Animation before = screen.waterImage.getAnimation();
        pager.beginFakeDrag();
        pager.fakeDragBy(-40);
        pager.fakeDragBy(-40);
        pager.endFakeDrag();
        assertNotSame(before, screen.waterImage.getAnimation());
    }

    @Test
    public void syncListsTheDevicesTheUserMayAuthorize() throws Exception {
        // The cloud binding must exist before sync, so the listing has this mac to report.
        StandIns.cloud.devices.bind(user, cleaner.productId, cleaner.mac);
        screen.getView().findViewById(R.id.bt_auto).performClick();
        // String.valueOf turns a missing toast into the text "null", so startsWith cannot throw
        // before the first toast appears.
        TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("可授权设备"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(cleaner.mac));
    }

    @Test
    public void resetUnbindsTheOpenCleaner() throws Exception {
        StandIns.cloud.devices.bind(user, cleaner.productId, cleaner.mac);
        screen.getView().findViewById(R.id.bt_reset).performClick();
        TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("设备重置成功"));
        // Bindings are stored per user keyId as productId/mac strings.
        assertFalse(StandIns.cloud.devices.bindings.get(user.keyId).contains(cleaner.productId + "/" + cleaner.mac));
    }

    @Test
    public void titleBackReturnsToTheDevicesWithTheTabBar() throws Exception {
        // The title bar's back button leaves the screen and shows the tab bar again.
        screen.backButton.performClick();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }
}
