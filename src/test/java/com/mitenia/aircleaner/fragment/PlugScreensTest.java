/*
 * Robolectric tests for the smart-plug screens, driven against the StandIns fake plug and fake
 * cloud. setUp saves a Device row for the logged-in user, launches MainActivity and waits for its
 * service connection. openPlug reaches the plug's detail screen through the devices tab. The tests
 * then tap switches and turn PickerViews with simulated drags. They check three things: JSON
 * commands recorded by the plug, schedules stored in cloud.plugs.schedules under a prefix plus the
 * mac, and what the detail screen lists. runDue is given chosen times to fire stored schedules.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cloud.CloudServer;
import cloud.StandIns;
import devices.PlugDevice;
import wheel.mywheel.PickerView;

@RunWith(RobolectricTestRunner.class)
public class PlugScreensTest {
    /**
     * One StandIns plug is shared by all tests, so its relay, light and the cloud's schedules are
     * reset in setUp.
     */
    private final PlugDevice plug = StandIns.plug;
    private CloudServer.User user;
    private MainActivity main;
    /**
     * Copied from the plug in setUp; a test may replace it with another mac, and then statusPref
     * and the schedule keys follow the new value.
     */
    private String mac;


    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        plug.relay = 0;
        plug.light = 0;
        StandIns.cloud.plugs.schedules.clear();
        mac = plug.mac;
        // the user's plug, as adding it left it in the app's database
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        db.createTableIfNotExist(Device.class);
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(plug.productId);
        device.setMac(mac);
        device.setIsowner("true");
        db.save(device);
        main = TestApp.mainActivity();
        // Tests send commands right after opening a screen, so setUp waits until the service
        // connector exists and its client reports connected.
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T waitForTop(Class<T> type) throws Exception {
        // A fragment can be on top before its view is created, so the wait also needs getView() to
        // be non-null before the caller touches views.
        TestApp.waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    /** Devices tab, first cell of the own-device grid. */
    private DeviceDetailFragment openPlug() throws Exception {
        // Runs queued fragment transactions so top() reflects them. The devices tab is clicked
        // only when DeviceManageFragment is not already showing.
        main.getSupportFragmentManager().executePendingTransactions();
        if (!(top() instanceof DeviceManageFragment)) main.findViewById(R.id.tabDeviceLayout).performClick();
        DeviceManageFragment devices = waitForTop(DeviceManageFragment.class);
        TestApp.waitFor(() -> devices.gridViewDevices != null);
        devices.gridViewDevices.performItemClick(null, 1, 1);
        return waitForTop(DeviceDetailFragment.class);
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    /** Drags the picker upwards until it shows the value, as a finger would. */
    static void pick(View root, int id, String value) {
        // All events share timestamp t. y starts at 100000 and moves up one pixel per event, so
        // there is room for up to 20000 moves before y could go negative. The loop stops as soon
        // as the picker shows the value, and the assertion fails if 20000 moves never reach it.
        PickerView picker = (PickerView) root.findViewById(id);
        long t = SystemClock.uptimeMillis();
        float y = 100000;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < 20000 && !value.equals(picker.getCurrnentText()); i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, --y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(value, picker.getCurrnentText());
    }

    /**
     * Reads the picker's private mDataList by reflection; on the detail screen these are the lines
     * listing the plug's timers and delays.
     */
    @SuppressWarnings("unchecked")
    static List<String> lines(View root, int id) throws Exception {
        Field data = PickerView.class.getDeclaredField("mDataList");
        data.setAccessible(true);
        return (List<String>) data.get(root.findViewById(id));
    }

    /**
     * The Robolectric shadow records which drawable resource built the background, which tells
     * power_open from power_close.
     */
    private int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The status preference key joins product id, "/", mac, login id and field. For example relay
     * for mac m gives productId + "/" + m + loginId + "relay".
     */
    private String statusPref(String key) {
        return TestApp.pref(plug.productId + "/" + mac + user.loginId + key);
    }

    private Map<String, String> schedule(String name) throws Exception {
        TestApp.waitFor(() -> StandIns.cloud.plugs.schedules.containsKey(name));
        return StandIns.cloud.plugs.schedules.get(name);
    }

    private long time(String date) throws Exception {
        // Parsed in the default time zone, matching the form of start_date in the stored
        // schedules.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
    }

    /**
     * before is the plug's command count ahead of the first tap. The on and off commands are then
     * expected at before and before + 1, and each must be followed by the status preference and
     * the switch drawable.
     */
    @Test
    public void overviewShowsThePlugAndTheRelaySwitchesIt() throws Exception {
        DeviceDetailFragment detail = openPlug();
        View root = detail.getView();
        assertEquals("智能插座", ((TextView) root.findViewById(R.id.btn_title)).getText().toString());
        assertEquals("[您暂时没有任何操作]", lines(root, R.id.picker).toString());
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());

        int before = plug.commands.size();
        click(detail, R.id.switch_button);
        assertTrue(plug.awaitCommand(before, "{\"relay\":1}"));
        assertEquals(1, plug.relay);
        // the plug's status comes back to the open screen
        TestApp.waitFor(() -> "1".equals(statusPref("relay")) && resId(root.findViewById(R.id.switch_button)) == R.drawable.power_open);
        click(detail, R.id.switch_button);
        assertTrue(plug.awaitCommand(before + 1, "{\"relay\":0}"));
        TestApp.waitFor(() -> "0".equals(statusPref("relay")) && resId(root.findViewById(R.id.switch_button)) == R.drawable.power_close);

        // switched elsewhere, the open screen follows
        plug.relay = 1;
        TestApp.waitFor(() -> resId(root.findViewById(R.id.switch_button)) == R.drawable.power_open);

        click(detail, R.id.btn_left);
        TestApp.waitFor(() -> top() instanceof DeviceManageFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    /**
     * The device row is moved to a mac the fake plug does not answer on, so no status comes back.
     * The tap must still show as power_open when the plug screen is opened again.
     */
    @Test
    public void relayTappedIsShownOnReopeningBeforeThePlugAnswers() throws Exception {
        // the plug under a mac no device answers on
        Device row = main.dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", mac));
        row.setMac(mac = "c89346a1b2ee");
        main.dbUtils.update(row, new String[0]);
        DeviceDetailFragment detail = openPlug();
        click(detail, R.id.switch_button);
        click(detail, R.id.btn_left);
        assertEquals(R.drawable.power_open, resId(openPlug().getView().findViewById(R.id.switch_button)));
    }

    private TimedSwitchFragment openTimer() throws Exception {
        click(openPlug(), R.id.timed_switch_row);
        return waitForTop(TimedSwitchFragment.class);
    }

    @Test
    public void timedSwitchSavesAWeeklyScheduleThatSwitchesThePlug() throws Exception {
        TimedSwitchFragment timer = openTimer();
        View root = timer.getView();
        // Afternoon, 5 and 5 becomes "17:5:00", with the hour moved by 12 and the minute left
        // unpadded. Afternoon, 6 and 30 becomes "18:30:00". Rows 1 and 3 become work_day "1,3".
        pick(root, R.id.start_picker1, "下午");
        pick(root, R.id.start_picker2, "5");
        pick(root, R.id.start_picker3, "5");
        pick(root, R.id.end_picker1, "下午");
        pick(root, R.id.end_picker2, "6");
        pick(root, R.id.end_picker3, "30");
        click(timer, R.id.repeat_row1);
        click(timer, R.id.repeat_row3);
        click(timer, R.id.tv_sub_title);
        TestApp.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> start = schedule("timingstart" + mac);
        assertEquals("17:5:00", start.get("loop_start_time"));
        assertEquals("1,3", start.get("work_day"));
        assertEquals("{\"relay\":1}", start.get("message"));
        assertEquals(plug.topic("in.json"), start.get("topic"));
        // start_date must be within one minute of the moment the schedule was saved.
        assertTrue(Math.abs(time(start.get("start_date")) - System.currentTimeMillis()) < 60000);
        Map<String, String> finish = schedule("timingfinish" + mac);
        assertEquals("18:30:00", finish.get("loop_start_time"));
        assertEquals("{\"relay\":0}", finish.get("message"));

        // next Monday 17:05 the plug is switched on, at 18:30 off
        Calendar monday = Calendar.getInstance();
        // Starts one day ahead, so today never counts, and steps forward to the next Monday at
        // 17:05, keeping the seconds of now. The same day at 18:30 then fires the finish schedule.
        monday.add(Calendar.DAY_OF_MONTH, 1);
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) monday.add(Calendar.DAY_OF_MONTH, 1);
        monday.set(Calendar.HOUR_OF_DAY, 17);
        monday.set(Calendar.MINUTE, 5);
        int before = plug.commands.size();
        StandIns.cloud.plugs.runDue(monday.getTimeInMillis());
        assertTrue(plug.awaitCommand(before, "{\"relay\":1}"));
        monday.set(Calendar.HOUR_OF_DAY, 18);
        monday.set(Calendar.MINUTE, 30);
        StandIns.cloud.plugs.runDue(monday.getTimeInMillis());
        assertTrue(plug.awaitCommand(before + 1, "{\"relay\":0}"));

        // the overview lists the timer
        click(waitForTop(DeviceDetailFragment.class), R.id.btn_left);
        // The overview repeats the unpadded minute "17:5" and names Monday and Wednesday for rows
        // 1 and 3.
        assertEquals("[开关时间：17:5-18:30, 重复周期：周一,周三]", lines(openPlug().getView(), R.id.picker).toString());
    }

    /**
     * Saving with no repeat day gives a toast first. With row 7 chosen and both times at afternoon
     * 5 with untouched minutes, start equals end, so the save is refused and nothing reaches the
     * cloud.
     */
    @Test
    public void timedSwitchRules() throws Exception {
        TimedSwitchFragment timer = openTimer();
        View root = timer.getView();
        click(timer, R.id.tv_sub_title);
        assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());
        click(timer, R.id.repeat_row7);
        pick(root, R.id.start_picker1, "下午");
        pick(root, R.id.start_picker2, "5");
        pick(root, R.id.end_picker1, "下午");
        pick(root, R.id.end_picker2, "5");
        click(timer, R.id.tv_sub_title);
        assertEquals("结束时间必须大于开启时间", ShadowToast.getTextOfLatestToast());
        assertFalse(StandIns.cloud.plugs.schedules.containsKey("timingstart" + mac));

        // Moving only the end hour to 8 makes the pair valid, and row 7 alone is stored as
        // work_day "0".
        pick(root, R.id.end_picker2, "8");
        click(timer, R.id.tv_sub_title);
        TestApp.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", schedule("timingstart" + mac).get("work_day"));
        String first = schedule("timingstart" + mac).get("loop_start_time");
        // reopened and confirmed untouched, the afternoon times stay afternoon
        StandIns.cloud.plugs.schedules.clear();
        ShadowToast.reset();
        waitForTop(DeviceDetailFragment.class);
        click(top(), R.id.timed_switch_row);
        click(waitForTop(TimedSwitchFragment.class), R.id.tv_sub_title);
        TestApp.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(first, schedule("timingstart" + mac).get("loop_start_time"));
        assertEquals("20:" + first.split(":")[1] + ":00", schedule("timingfinish" + mac).get("loop_start_time"));
        // a start schedule the cloud refuses is reported too
        ShadowToast.reset();
        // The callback chain wraps the timer fragment; an error fed into its outermost link must
        // still show the failure toast.
        new TimingFinishCallback(new TimingStartCallback(new TimingSaveCallback(timer)), "").onError("refused");
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delayedSwitchOffIsScheduledAndShownUntilItPasses() throws Exception {
        click(openPlug(), R.id.delay_row);
        DelayFragment delay = waitForTop(DelayFragment.class);
        int before = plug.commands.size();
        // Hour 1 and minute 30 make 90 minutes, so start_date must lie 90 x 60000 = 5400000 ms
        // after the save, within 5 seconds.
        pick(delay.getView(), R.id.hour_pv_delay, "1");
        // the first move switches the plug on
        assertTrue(plug.awaitCommand(before, "{\"relay\":1}"));
        pick(delay.getView(), R.id.minute_pv_delay, "30");
        long saved = System.currentTimeMillis();
        click(delay, R.id.tv_sub_title);
        TestApp.waitFor(() -> "延时保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> schedule = schedule("delay" + mac);
        assertEquals("{\"relay\":0}", schedule.get("message"));
        long due = time(schedule.get("start_date"));
        assertTrue(Math.abs(due - saved - 90 * 60000) < 5000);

        click(waitForTop(DeviceDetailFragment.class), R.id.btn_left);
        // The overview shows the delay zero-padded as 01:30; firing the schedule at its due time
        // sends relay 0.
        assertEquals("[延长时间：01:30]", lines(openPlug().getView(), R.id.picker).toString());
        StandIns.cloud.plugs.runDue(due);
        assertTrue(plug.awaitCommand(before + 1, "{\"relay\":0}"));
    }

    /**
     * Leaves the delay screen with its own arrow, then uses the system back key from the plug
     * screen; the device list must come back with the tab bar visible.
     */
    @Test
    public void backAfterTheDelayScreensOwnArrowShowsTheDeviceListWithTheTabBar() throws Exception {
        click(openPlug(), R.id.delay_row);
        click(waitForTop(DelayFragment.class), R.id.btn_left);
        waitForTop(DeviceDetailFragment.class);
        main.onBackPressed();
        waitForTop(DeviceManageFragment.class);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    @Test
    public void nightLightSwitchesAndTurnsOffLater() throws Exception {
        click(openPlug(), R.id.light_row);
        LightFragment light = waitForTop(LightFragment.class);
        int before = plug.commands.size();
        // The light switch sends light 1. Picking 0 hours 45 minutes and saving stores a "night"
        // schedule, and running it at its start_date sends light 0.
        click(light, R.id.switch_operate);
        assertTrue(plug.awaitCommand(before, "{\"light\":1}"));
        assertEquals(1, plug.light);
        pick(light.getView(), R.id.hour_pv_light, "0");
        pick(light.getView(), R.id.minute_pv_light, "45");
        click(light, R.id.tv_sub_title);
        TestApp.waitFor(() -> "小夜灯操作保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> schedule = schedule("night" + mac);
        assertEquals("{\"light\":0}", schedule.get("message"));
        StandIns.cloud.plugs.runDue(time(schedule.get("start_date")));
        assertTrue(plug.awaitCommand(before + 1, "{\"light\":0}"));

        // a status heard after the visit still reaches the plug screen
        DeviceDetailFragment detail = waitForTop(DeviceDetailFragment.class);
        plug.relay = 1;
        TestApp.waitFor(() -> resId(detail.getView().findViewById(R.id.switch_button)) == R.drawable.power_open);
        click(detail, R.id.btn_left);
        assertEquals("[小夜灯延长时间：00:45]", lines(openPlug().getView(), R.id.picker).toString());
    }

    /**
     * Zero hours and zero minutes still write the lightDelayTime preference, which the wait uses
     * as the sign the save ran. No night schedule is stored, and the overview keeps its empty
     * line.
     */
    @Test
    public void nightLightAtZeroHasNoTimer() throws Exception {
        click(openPlug(), R.id.light_row);
        LightFragment light = waitForTop(LightFragment.class);
        pick(light.getView(), R.id.hour_pv_light, "0");
        pick(light.getView(), R.id.minute_pv_light, "0");
        click(light, R.id.tv_sub_title);
        TestApp.waitFor(() -> TestApp.pref(mac + "lightDelayTime") != null);
        assertNull(StandIns.cloud.plugs.schedules.get("night" + mac));
        click(waitForTop(DeviceDetailFragment.class), R.id.btn_left);
        assertEquals("[您暂时没有任何操作]", lines(openPlug().getView(), R.id.picker).toString());
    }

    @Test
    public void powerStatisticsShowMonthsAndTheLiveReading() throws Exception {
        DeviceDetailFragment detail = openPlug();
        // Switching the relay on makes the fake plug report an output_power of 40, seen through
        // the status preference before the statistics screen opens.
        plug.relay = 1;
        TestApp.waitFor(() -> "40".equals(statusPref("output_power")));
        int[] months = StandIns.cloud.plugs.monthlyCounts(plug.productId + "/" + mac);
        float total = 0;
        // The total is summed as a float, so it is shown with a decimal part, e.g. 12 becomes
        // "12.0度". The last month is an int and has none.
        for (int m : months) total += m;
        click(detail, R.id.power_stats_row);
        PowerStatsFragment stats = waitForTop(PowerStatsFragment.class);
        View root = stats.getView();
        assertEquals("电量统计", ((TextView) root.findViewById(R.id.btn_title)).getText().toString());
        TestApp.waitFor(() -> stats.lastMonthText != null);
        assertEquals(months[months.length - 1] + "度", stats.lastMonthText.getText().toString());
        assertEquals(total + "度", stats.totalText.getText().toString());
        // The first tab shows the live power as "40W" and today's use as the plug's battery status
        // value with the same unit as the months.
        click(stats, R.id.tab_position1);
        TestApp.waitFor(() -> stats.currentPowerText != null && "40W".equals(stats.currentPowerText.getText().toString()));
        assertEquals(statusPref("battery") + "度", stats.todayPowerText.getText().toString());
    }

    /**
     * Goes from the robot tab's first grid cell to the action row, then to the first device, which
     * opens the plug's TimerConfigFragment. A delay without a chosen time gives a toast. Then a
     * 30-second delay, on and off are added, making three list rows.
     */
    @Test
    public void ruleActionsForThePlugAreListedAndSaved() throws Exception {
        main.findViewById(R.id.tabRobotLayout).performClick();
        TestApp.waitFor(() -> top() instanceof RobotFragment && top().getView() != null);
        ((GridView) top().getView().findViewById(R.id.grid_robot)).performItemClick(null, 0, 0);
        click(waitForTop(AddRobotFragment.class), R.id.layout_action);
        ListView list = (ListView) waitForTop(DeviceSelectFragment.class).getView().findViewById(R.id.dynamicgv_dynamic_activitymember_manager);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_device_select_item_name).performClick();

        TimerConfigFragment timer = waitForTop(TimerConfigFragment.class);
        View root = timer.getView();
        assertEquals("智能插座", ((TextView) root.findViewById(R.id.btn_title)).getText().toString());
        click(timer, R.id.left_bt);
        assertEquals("请选择延长时间", ShadowToast.getTextOfLatestToast());
        pick(root, R.id.second_pv, "30");
        click(timer, R.id.left_bt);
        click(timer, R.id.on_bt);
        click(timer, R.id.off_bt);
        ListView actions = (ListView) root.findViewById(R.id.bg_listview);
        assertEquals(3, actions.getAdapter().getCount());
        TestApp.waitFor(() -> actions.getChildCount() == 3);
        assertEquals("1、延时0:0:30", ((TextView) actions.getChildAt(0).findViewById(R.id.activity_map_item_left)).getText().toString());
        click(timer, R.id.iv_right);
        // Pref "s" holds the suffix under which the saved rule is stored. Its actions are joined
        // with "_" after each one, and the device name sits under its own key.
        String mark = TestApp.pref("s");
        assertEquals("延时0:0:30_开启插座_关闭插座_", TestApp.pref("doaction" + mark));
        assertEquals("智能插座", TestApp.pref("mydevicename" + mark));
        waitForTop(AddRobotFragment.class);
    }
}
