/*
 * Covers the place and room screens reached from the settings tab: the map screen for adding,
 * editing and searching places, its markers and location modes, and the rename-and-room flow for a
 * device. setUp gives the device a last known GPS fix, and the place screen centres on that fix
 * and measures marker distances from it. Each test makes its changes through taps on the real
 * views, then checks the stored Place or Device rows through main.dbUtils, along with the overlays
 * on the Baidu map and the latest toast. Fragment changes are asynchronous, so every screen switch
 * is followed by a waitFor on top().
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.dao.Place;
import com.mitenia.aircleaner.deletelistview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    /**
     * The one activity each test drives, created after the reset and the sign-in.
     */
    private MainActivity main;
    private CloudServer.User user;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The user is signed in before the activity starts, so the screens load this user's rows.
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        // Screens that read the last known GPS location get 39.915, 116.404, the point that later
        // centre and distance checks compare against.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private Fragment top() {
        // The fragment that currently fills the container, which is whichever screen is shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private SettingFragment openSettingsTab() throws Exception {
        main.findViewById(R.id.tabAirLayout).performClick();
        // Waits for the view too, because the strip is looked up inside it right after.
        TestApp.waitFor(() -> top() instanceof SettingFragment && top().getView() != null);
        return (SettingFragment) top();
    }

    /** Taps cell i of the settings place strip as a finger does, and waits for the map screen. */
    private LocationFragment tapPlace(SettingFragment settings, int i) throws Exception {
        HorizontalListView strip = (HorizontalListView) settings.getView().findViewById(R.id.lv_setting_live_place);
        // The strip lays out its cells after the fragment appears, so cell i may not exist yet.
        TestApp.waitFor(() -> strip.getChildCount() > i);
        int[] at = new int[2];
        View cell = strip.getChildAt(i);
        cell.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same DOWN/UP pair 50 ms apart as a finger tap, dispatched to the strip so its own
        // item handling picks the cell.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.waitFor(() -> top() instanceof LocationFragment && top().getView() != null);
        return (LocationFragment) top();
    }

    private String stripCell(SettingFragment settings, int i) {
        HorizontalListView strip = (HorizontalListView) settings.getView().findViewById(R.id.lv_setting_live_place);
        // Builds a fresh view from the adapter, so any position can be read, laid out or not.
        return ((TextView) strip.getAdapter().getView(i, null, strip).findViewById(R.id.title)).getText().toString();
    }

    private List<Place> places() throws Exception {
        // All Place rows, regardless of user; the tests below only add rows for the one user.
        return main.dbUtils.findAll(Selector.from(Place.class));
    }

    private <T extends Overlay> List<T> overlays(LocationFragment map, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Keeps the map's overlay order, so get(0) is the first overlay of that type.
        for (Overlay o : map.baiduMap.getOverlays()) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    private void savePlace(String name, String latitude, String longitude, String distance) throws Exception {
        Place place = new Place();
        place.setName(name);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setDistance(distance);
        // Saved as in use and owned by the signed-in user, so it appears in the strip after the
        // add cell, at position 1.
        place.setIsuse("true");
        place.setUserid(user.loginId);
        main.dbUtils.save(place);
    }

    @Test
    public void addPlaceAtTheFixWithARadius() throws Exception {
        SettingFragment settings = openSettingsTab();
        // Cell 0 is the add entry even when there are no places.
        assertEquals("添加", stripCell(settings, 0));
        LocationFragment map = tapPlace(settings, 0);
        assertEquals("添加地点", map.titleText.getText().toString());
        // The tab bar is hidden while the map screen is open and shown again on return.
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        for (int shown : new int[] {R.id.placeNameEdit, R.id.searchButton, R.id.distanceSeekBar, R.id.distanceText}) {
            assertTrue(map.getView().findViewById(shown).isShown());
        }
        // The fix arrives asynchronously; the camera is checked only after location data is set.
        TestApp.waitFor(() -> map.baiduMap.getMyLocationData() != null);
        assertEquals(39.915, map.baiduMap.getTarget().latitude, 1e-6);

        ((SeekBar) map.getView().findViewById(R.id.distanceSeekBar)).setProgress(350);
        // Progress 350 reads as 500, and the circle's radius follows the same value.
        assertEquals("500", map.distanceText.getText().toString());
        Circle circle = overlays(map, Circle.class).get(0);
        assertEquals(500, circle.getRadius());
        assertEquals(116.404, circle.getCenter().longitude, 1e-4);

        // subtitleText saves; with an empty name it refuses with a toast and stays on the map.
        map.subtitleText.performClick();
        assertEquals("请输入地点", ShadowToast.getTextOfLatestToast());
        map.placeNameEdit.setText("家");
        map.subtitleText.performClick();
        TestApp.waitFor(() -> top() instanceof SettingFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        Place place = places().get(0);
        assertEquals("家", place.getName());
        assertEquals("500", place.getDistance());
        assertEquals(39.915, Double.parseDouble(place.getLatitude()), 1e-4);
        // The new place takes the cell right after the add entry.
        assertEquals("家", stripCell(settings, 1));
    }

    @Test
    public void editPlaceThenAddStartsAfresh() throws Exception {
        savePlace("公司", "39.98", "116.31", "800");
        SettingFragment settings = openSettingsTab();
        // Cell 1 is the saved place, so the screen opens in edit mode with its stored name, radius
        // and point.
        LocationFragment map = tapPlace(settings, 1);
        assertEquals("修改地点", map.titleText.getText().toString());
        assertEquals("公司", map.placeNameEdit.getText().toString());
        assertEquals("800", map.distanceText.getText().toString());
        TestApp.waitFor(() -> map.infoLayout.getVisibility() == View.VISIBLE);
        Circle circle = overlays(map, Circle.class).get(0);
        assertEquals(39.98, circle.getCenter().latitude, 1e-4);
        assertEquals(800, circle.getRadius());
        map.placeNameEdit.setText("新公司");
        map.subtitleText.performClick();
        TestApp.waitFor(() -> top() instanceof SettingFragment);
        // Saving an edit updates the row instead of adding one, and the latitude string is kept as
        // stored.
        assertEquals(1, places().size());
        assertEquals("新公司", places().get(0).getName());
        assertEquals("39.98", places().get(0).getLatitude());
        assertEquals("新公司", stripCell(settings, 1));

        LocationFragment add = tapPlace(settings, 0);
        assertEquals("", add.placeNameEdit.getText().toString());
        // A new add does not carry over the edited place's values: the name is empty and the
        // radius is 1000.
        assertEquals("1000", add.distanceText.getText().toString());
        add.placeNameEdit.setText("学校");
        add.subtitleText.performClick();
        TestApp.waitFor(() -> places().size() == 2);
        // The older row is still first and keeps its new name after the second save.
        assertEquals("新公司", places().get(0).getName());
    }

    @Test
    public void searchInTheLocatedCityAndPickAPoint() throws Exception {
        TestApp.setPref("currentcity", "上海");
        LocationFragment map = tapPlace(openSettingsTab(), 0);
        EditText city = (EditText) map.getView().findViewById(R.id.cityNameEdit);
        // The search city is taken from the currentcity preference.
        assertEquals("上海", city.getText().toString());
        map.getView().findViewById(R.id.searchButton).performClick();
        assertEquals("请输入地点名称", ShadowToast.getTextOfLatestToast());
        map.placeNameEdit.setText("机场");
        map.getView().findViewById(R.id.searchButton).performClick();
        // The search answers asynchronously, so the empty-result toast is waited for rather than
        // read at once.
        TestApp.waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));

        map.placeNameEdit.setText("图书馆");
        map.getView().findViewById(R.id.searchButton).performClick();
        TestApp.waitFor(() -> overlays(map, Marker.class).size() == 1);
        // Tapping the single result marker copies its title into the name field and moves both the
        // circle and the camera to its point.
        map.baiduMap.tap(overlays(map, Marker.class).get(0));
        TestApp.waitFor(() -> "上海图书馆".equals(map.placeNameEdit.getText().toString()));
        assertEquals("图书馆: 021-64455555:上海市徐汇区淮海中路1555号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, map.infoLayout.getVisibility());
        assertEquals(31.211397, overlays(map, Circle.class).get(0).getCenter().latitude, 1e-4);
        assertEquals(31.211397, map.baiduMap.getTarget().latitude, 1e-4);
    }

    @Test
    public void modeButtonCyclesTheMyLocationMode() throws Exception {
        LocationFragment map = tapPlace(openSettingsTab(), 0);
        TextView mode = (TextView) map.getView().findViewById(R.id.modeButton);
        // Each tap advances one step in a cycle of three labels, so three taps return to the
        // start.
        assertEquals("普通", mode.getText().toString());
        mode.performClick();
        assertEquals("跟随", mode.getText().toString());
        assertEquals(MyLocationConfiguration.LocationMode.FOLLOWING, map.baiduMap.getMyLocationConfiguration().locationMode);
        mode.performClick();
        assertEquals("罗盘", mode.getText().toString());
        mode.performClick();
        assertEquals("普通", mode.getText().toString());
        assertEquals(MyLocationConfiguration.LocationMode.NORMAL, map.baiduMap.getMyLocationConfiguration().locationMode);
    }

    @Test
    public void presetMarkerShowsItsDistance() throws Exception {
        LocationFragment map = tapPlace(openSettingsTab(), 0);
        // Two markers are placed without any search.
        TestApp.waitFor(() -> overlays(map, Marker.class).size() == 2);
        Marker a = overlays(map, Marker.class).get(0);
        map.baiduMap.tap(a);
        // The float literals widen to double, so the reference point carries float rounding.
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, so 1.50 km
        // shows as "1.5".
        double km = DistanceUtil.getDistance(a.getPosition(), new LatLng(39.915f, 116.404f)) / 1000;
        assertEquals("相距" + new java.text.DecimalFormat("#.##").format(km) + "公里", ShadowToast.getTextOfLatestToast());
        assertTrue(map.baiduMap.getInfoWindow() != null);
        // B's popup closes 5 s after its tap; a popup shown after it stays until its own 5 s
        map.baiduMap.tap(map.markerB);
        long retap = System.currentTimeMillis() + 2500;
        TestApp.waitFor(() -> System.currentTimeMillis() > retap);
        map.baiduMap.tap(map.markerB);
        InfoWindow second = map.baiduMap.getInfoWindow();
        long firstDue = System.currentTimeMillis() + 3500;
        TestApp.waitFor(() -> System.currentTimeMillis() > firstDue);
        assertTrue(map.baiduMap.getInfoWindow() == second);
        TestApp.waitFor(() -> map.baiduMap.getInfoWindow() == null);
    }

    @Test
    public void distanceIsTheGreatCircleDistance() {
        // Beijing to Shanghai, about 1067 km; one degree of latitude, about 111.2 km.
        assertEquals(1067, DistanceUtil.getDistance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737)) / 1000, 2);
        // One degree of a great circle on a sphere of radius 6371 km is 6371 × π / 180 ≈ 111.19
        // km.
        assertEquals(111.19, DistanceUtil.getDistance(new LatLng(0, 0), new LatLng(1, 0)) / 1000, 0.01);
    }

    @Test
    public void deviceGetsAFreeTextRoom() throws Exception {
        Device plug = new Device();
        plug.setUserid(user.loginId);
        plug.setProductid("480c9af9");
        plug.setMac("c89346000002");
        plug.setName("插座");
        // The device row the rename screen edits, found again by its mac after saving.
        main.dbUtils.save(plug);
        // As a long press on the device in the devices tab leaves them.
        TestApp.setPref("product_id", "480c9af9");
        TestApp.setPref("mac", "c89346000002");
        TestApp.setPref("resetname", "插座");
        // The tab bar is hidden by hand as the devices tab would, and the last check expects it
        // back.
        main.tabBarLayout.setVisibility(View.GONE);
        main.addFragmentToBackStack(new ResetNameAndPlaceFragment(main));
        TestApp.waitFor(() -> top() instanceof ResetNameAndPlaceFragment && top().getView() != null);
        Fragment reset = top();
        ((EditText) reset.getView().findViewById(R.id.et_place)).setText("书房插座");
        // Saving the name leads on to the room screen instead of closing.
        reset.getView().findViewById(R.id.iv_place_save).performClick();
        TestApp.waitFor(() -> top() instanceof NewPlaceFragment && top().getView() != null);
        NewPlaceFragment room = (NewPlaceFragment) top();
        assertEquals("其它地点", room.titleText.getText().toString());
        room.subtitleText.performClick();
        // The room screen checks in order: the room text first, then the icon.
        assertEquals("请填写使用地点", ShadowToast.getTextOfLatestToast());
        ((EditText) room.getView().findViewById(R.id.new_place_location_input)).setText("阁楼");
        room.subtitleText.performClick();
        assertEquals("请选择地点图标", ShadowToast.getTextOfLatestToast());
        room.getView().findViewById(R.id.new_place_kitchen_icon).performClick();
        room.subtitleText.performClick();
        // A complete save pops both the room screen and the rename screen.
        TestApp.waitFor(() -> !(top() instanceof NewPlaceFragment) && !(top() instanceof ResetNameAndPlaceFragment));
        Device changed = main.dbUtils.findFirst(Selector.from(Device.class).where("mac", "=", "c89346000002"));
        // The text typed into et_place becomes the device's name, while the room and its icon key
        // come from the room screen.
        assertEquals("书房插座", changed.getName());
        assertEquals("阁楼", changed.getRoom());
        assertEquals("kitchen", changed.getRoomimage());
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }
}
