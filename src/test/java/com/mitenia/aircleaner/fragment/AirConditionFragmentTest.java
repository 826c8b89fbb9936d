/*
 * Tests the home tab of MainActivity and the screens it opens: the weather header, device tiles
 * showing their air plug's readings, room detail, renaming, and pushing a room's PM2.5 to a
 * cleaner in the same room. Devices are saved straight into the database and plug readings
 * straight into preferences before home() starts the activity, so the first render already sees
 * them. Each reading key is PLUG + loginId + a name, with a time_ key beside it, and cleaner
 * values are keyed by product id, slash, MAC and pm2.5.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.DbUtils;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.activity.SplushActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.deletelistview.ProgressWheel1;
import com.mitenia.aircleaner.deletelistview.SlideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import cloud.CloudServer;
import devices.MqttDevice;

/** H1–H10: the home tab as the main screen shows it, with the weather stand-in and the air-cleaner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionFragmentTest {
    /**
     * Product id and MAC of the air plug joined by a slash, as the reading keys expect; the
     * device() calls below reuse both parts.
     */
    private static final String PLUG = "480c9af9/0a1b2c3d4e5f";
    private CloudServer.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
    }

    private Device device(String productId, String mac, String room, String roomImage) throws Exception {
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(productId);
        device.setMac(mac);
        device.setName("dev-" + mac);
        device.setRoom(room);
        device.setRoomimage(roomImage);
        device.setIsowner("true");
        // The row goes into the application's database before the activity starts, so the home
        // list loads it.
        DbUtils.create(RuntimeEnvironment.getApplication()).save(device);
        return device;
    }

    private void reading(String suffix, String value) {
        TestApp.setPref(PLUG + user.loginId + suffix, value);
        // Each value gets the current hour and minute under its time_ key.
        TestApp.setPref(PLUG + user.loginId + "time_" + suffix, new SimpleDateFormat("HH:mm").format(new Date()));
    }

    private AirConditionFragment home() {
        main = TestApp.mainActivity();
        // Home is the fragment in the container right after the activity starts, and the cast
        // fails if another screen is shown.
        return (AirConditionFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the event goes straight to onTouchEvent
        // without dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags the list down from its top and lets go. */
    private void pull(AirConditionFragment home) {
        // A 390-pixel drag from y 10 to y 400, starting near the top of the list.
        touch(home.listView, MotionEvent.ACTION_DOWN, 100, 10);
        touch(home.listView, MotionEvent.ACTION_MOVE, 100, 400);
        touch(home.listView, MotionEvent.ACTION_UP, 100, 400);
    }

    @Test
    public void headerShowsTheCachedWeatherAtOnce() {
        TestApp.setPref("currentcity", "上海");
        TestApp.setPref("temp", "9");
        TestApp.setPref("sd", "80%");
        // There is no waiting here: the cached preferences show as soon as the view exists, with
        // the degree sign and the humidity label added.
        View header = home().getView();
        assertEquals("上海", text(header, R.id.air_condition_city_name_textview));
        assertEquals("9°", text(header, R.id.air_condition_temperature_textview));
        assertEquals("湿度: 80%", text(header, R.id.air_condition_humidity_text));
    }

    @Test
    public void outdoorWeatherOfTheCityIsFetched() throws Exception {
        // The splash screen prepares weather.db in the files directory, and waiting for a
        // non-empty file keeps the city lookup from running before the file is written.
        Robolectric.buildActivity(SplushActivity.class).setup();
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "weather.db");
        TestApp.waitFor(() -> db.length() > 0);
        TestApp.setPref("currentcity", "朝阳");
        View header = home().getView();
        TestApp.waitFor(() -> "PM2.5: 120".equals(text(header, R.id.air_condition_pm_label)));
        assertEquals("轻度污染", text(header, R.id.air_condition_pm_level));
        // The city lookup stores the code found for that city in the path preference.
        assertEquals("101010300", TestApp.pref("path"));
    }

    @Test
    public void cityFollowsTheLocationsDistrict() throws Exception {
        AirConditionFragment home = home();
        BDLocation location = new BDLocation();
        location.setDistrict("海淀区");
        main.locationListener.onReceiveLocation(location);
        // The district is stored without its last character, but the header shows it only after a
        // pull refresh.
        assertEquals("海淀", TestApp.pref("currentcity"));
        pull(home);
        TestApp.waitFor(() -> "海淀".equals(text(home.getView(), R.id.air_condition_city_name_textview)));
    }

    @Test
    public void pullRefreshesTheWeatherAndScrollingShowsTheInfoBar() throws Exception {
        // Eight devices make the list long enough to scroll to position 5.
        for (int i = 0; i < 8; i++) device("480c9af9", "0a1b2c3d4e5" + i, "", "");
        AirConditionFragment home = home();
        // The fetched temperature overwrites the cached one. After setting 1 and pulling, the
        // header shows the cached value first and the fetch then restores 3.
        TestApp.waitFor(() -> "3".equals(TestApp.pref("temp")));
        TestApp.setPref("temp", "1");
        pull(home);
        TestApp.waitFor(() -> "1°".equals(text(home.getView(), R.id.refreshable_list_header_info_temperature_text)));
        TestApp.waitFor(() -> "3".equals(TestApp.pref("temp")));
        home.listView.setSelection(5);
        TestApp.waitFor(() -> home.infoLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tileShowsThePlugsReadings() throws Exception {
        device("480c9af9", "0a1b2c3d4e5f", "卧室", "main_bed");
        device("480c9af9", "0a1b2c3d4e60", "厨房", "kitchen");
        reading("pm", "120");
        reading("temp", "23.5");
        reading("hum", "45.0");
        AirConditionFragment home = home();
        // Child 0 is the header, so the first device tile is child 1.
        TestApp.waitFor(() -> home.listView.getChildCount() > 1);
        DeviceViewHolder row = (DeviceViewHolder) home.listView.getChildAt(1).getTag();
        assertEquals("卧室", row.roomName.getText().toString());
        assertEquals("120", row.pmText.getText().toString());
        // PM 120 selects the ic_pm_g3 icon and shows the warning, while 23.5 degrees and 45.0
        // humidity select the normal icons.
        assertEquals(R.mipmap.ic_pm_g3, shadowOf(row.pmIcon.getBackground()).getCreatedFromResId());
        assertEquals("23.5°", row.tempText.getText().toString());
        assertEquals(R.mipmap.ic_temp_normal, shadowOf(row.tempIcon.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_humidity_normal, shadowOf(row.humIcon.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.pmWarningIcon.getVisibility());
        row.pmLayout.performClick();
        assertEquals("PM2.5偏高", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Asking the adapter for position 1 with the shown tile as convertView rebinds a view that
        // last showed a warning. The row without readings must reset the text to 0, hide the
        // warning and make a click show no toast.
        DeviceViewHolder next = (DeviceViewHolder) home.adapter.getView(1, home.listView.getChildAt(1), home.listView).getTag();
        assertEquals("0", next.pmText.getText().toString());
        assertEquals(View.GONE, next.pmWarningIcon.getVisibility());
        next.pmLayout.performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipedTileClearsItsRoom() throws Exception {
        device("480c9af9", "0a1b2c3d4e5f", "厨房", "kitchen");
        AirConditionFragment home = home();
        TestApp.waitFor(() -> home.listView.getChildCount() > 1);
        SlideView tile = (SlideView) home.listView.getChildAt(1);
        // The drag runs along the tile's vertical middle, 290 pixels to the left, and must scroll
        // the tile open before release.
        float y = tile.getTop() + tile.getHeight() / 2f;
        touch(home.listView, MotionEvent.ACTION_DOWN, 300, y);
        touch(home.listView, MotionEvent.ACTION_MOVE, 10, y);
        assertTrue(tile.getScrollX() > 0);
        touch(home.listView, MotionEvent.ACTION_UP, 10, y);
        ((DeviceViewHolder) tile.getTag()).clearRoomButton.performClick();
        // After clearing, the tile is redrawn with the fallback room label.
        TestApp.waitFor(() -> "其他".equals(((DeviceViewHolder) home.listView.getChildAt(1).getTag()).roomName.getText().toString()));
    }

    @Test
    public void roomPictureOpensTheRenameScreen() throws Exception {
        device("480c9af9", "0a1b2c3d4e5f", "客厅", "livingroom");
        AirConditionFragment home = home();
        TestApp.waitFor(() -> home.listView.getChildCount() > 1);
        ((DeviceViewHolder) home.listView.getChildAt(1).getTag()).roomIcon.performClick();
        // The room picture opens the rename screen and stores the tile's MAC and room in
        // preferences for that screen.
        TestApp.waitFor(() -> shown() instanceof ResetNameAndPlaceFragment);
        assertEquals("0a1b2c3d4e5f", TestApp.pref("mac"));
        assertEquals("客厅", TestApp.pref("resetroom"));
    }

    @Test
    public void roomDetailScoresAComfortableRoom() throws Exception {
        device("480c9af9", "0a1b2c3d4e5f", "卧室", "main_bed");
        reading("pm", "20");
        reading("temp", "22.5");
        reading("hum", "50.0");
        AirConditionFragment home = home();
        TestApp.waitFor(() -> home.listView.getChildCount() > 1);
        // PM 20, 22.5 degrees and 50.0 humidity score as good air.
        home.listView.performItemClick(home.listView.getChildAt(1), 1, 1);
        TestApp.waitFor(() -> shown() instanceof RoomDetailFragment && shown().getView() != null);
        assertEquals("空气质量很好", text(shown().getView(), R.id.text_advice));
        // the dial keeps the view's padding and its square over size changes
        ProgressWheel1 wheel = (ProgressWheel1) shown().getView().findViewById(R.id.progress_wheel);
        wheel.setPadding(4, 4, 4, 4);
        // Laid out and measured exactly at 300 by 200, the wheel reports width 200, staying square
        // on the smaller side.
        wheel.layout(0, 0, 300, 200);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, wheel.getMeasuredWidth());
        wheel.layout(0, 0, 200, 200);
        // A later layout at 200 by 200 keeps the padding of 4 set earlier.
        assertEquals(4, wheel.getPaddingLeft());
        // The detail screen hides the tab bar, and back shows it again.
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        main.onBackPressed();
        TestApp.waitFor(() -> shown() instanceof AirConditionFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    @Test
    public void roomDetailChartsDrawTheHourlyReadings() throws Exception {
        device("480c9af9", "0a1b2c3d4e5f", "卧室", "main_bed");
        reading("pm", "40");
        AirConditionFragment home = home();
        // Hourly history is written under keys with an hour index before the name, such as PLUG +
        // loginId + 0pm, and the test waits until the first value of all three is stored.
        TestApp.waitFor(() -> "35".equals(TestApp.pref(PLUG + user.loginId + "0pm"))
                && "21".equals(TestApp.pref(PLUG + user.loginId + "0temp")) && "45".equals(TestApp.pref(PLUG + user.loginId + "0hum")));
        assertEquals("5000", TestApp.pref(PLUG + user.loginId + "4pm"));
        assertEquals("50", TestApp.pref(PLUG + user.loginId + "7hum"));
        home.listView.performItemClick(home.listView.getChildAt(1), 1, 1);
        TestApp.waitFor(() -> shown() instanceof RoomDetailFragment && shown().getView() != null);
        for (int id : new int[]{R.id.chart_temperature, R.id.chart_humidity, R.id.chart_pm}) {
            View chart = shown().getView().findViewById(id);
            // Drawing each chart on a 480 by 280 bitmap must not throw.
            chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 280, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void roomPmIsPushedToTheCleanerOfThatRoom() throws Exception {
        MqttDevice cleaner = MqttDevice.of("a4dcc167");
        // Commands from earlier tests are cleared under the cleaner's monitor so that they cannot
        // satisfy the wait below.
        synchronized (cleaner) {
            cleaner.commands.clear();
        }
        device("480c9af9", "0a1b2c3d4e5f", "卧室", "main_bed");
        device("a4dcc167", cleaner.mac, "卧室", "main_bed");
        reading("pm", "75");
        home();
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        // Leaving the home tab and returning to it pushes the room's PM2.5 to the cleaner in the
        // same room.
        main.findViewById(R.id.tabDeviceLayout).performClick();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment);
        main.findViewById(R.id.tabAirLayoutBox).performClick();
        // The push is checked three ways: the JSON command the cleaner received, its state, and
        // the preference under the cleaner's key.
        TestApp.waitFor(() -> "{\"pm2.5\":75}".equals(cleaner.lastCommand()));
        assertEquals("75", cleaner.state.get("pm2.5"));
        assertEquals("75", TestApp.pref("a4dcc167/" + cleaner.mac + "pm2.5"));
    }

    @Test
    public void withoutAKeyIdTheHomeAndCleanerScreensStillOpen() throws Exception {
        // With an empty login token the cleaner value is still copied to its preference as soon as
        // home opens, with no wait, and the cleaner screen opens while serviceConnector stays
        // null.
        TestApp.setPref(user.loginId + "loginToken", "");
        device("480c9af9", "0a1b2c3d4e5f", "卧室", "main_bed");
        device("a4dcc167", "c89346a1b2c3", "卧室", "main_bed");
        reading("pm", "60");
        home();
        assertEquals("60", TestApp.pref("a4dcc167/c89346a1b2c3pm2.5"));
        main.findViewById(R.id.tabDeviceLayout).performClick();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment && ((DeviceManageFragment) shown()).gridViewDevices != null
                && ((DeviceManageFragment) shown()).gridViewDevices.getCount() > 2);
        ((DeviceManageFragment) shown()).gridViewDevices.performItemClick(null, 2, 2);
        TestApp.waitFor(() -> shown() instanceof CleanerFragment && shown().getView() != null);
        assertEquals(null, main.serviceConnector);
    }

    @Test
    public void cleanerWithoutAnyPlugDoesNotBreakTheHomeTab() throws Exception {
        device("a4dcc167", "aabbccddeeff", "卧室", "main_bed");
        // With no plug in the room, home still resumes and no PM2.5 is copied to the cleaner.
        assertTrue(home().isResumed());
        assertEquals(null, TestApp.pref("a4dcc167/aabbccddeeff" + "pm2.5"));
    }
}
