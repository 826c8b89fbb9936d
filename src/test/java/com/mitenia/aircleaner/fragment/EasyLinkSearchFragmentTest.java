/*
 * Runs the EasyLink Wi-Fi setup flow against EasyLinkDevice objects. The add cell of the devices
 * tab opens the search screen; pressing start sends the SSID and password to the device; the
 * device that reports back is answered with HTTP 200 and activated in the cloud; then the config
 * screen takes a name and room and returns to the devices tab. setUp clears static state
 * (wifiDisconnected and both StaticCache maps) because static fields keep their values between
 * tests, and it fakes a connected Wi-Fi named "home" through Robolectric shadows. start() begins
 * the device's setup before pressing start, and reachConfig() then waits for
 * EasyLinkConfigFragment.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.StaticCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import cloud.CloudServer;
import cloud.StandIns;
import devices.EasyLinkDevice;

@RunWith(RobolectricTestRunner.class)
public class EasyLinkSearchFragmentTest {
    /**
     * Product ids: CLEANER devices get the air-cleaner title on the config screen, PLUG devices
     * the plug title.
     */
    static final String CLEANER = "a4dcc167", PLUG = "480c9af9";
    private CloudServer.User user;
    private MainActivity main;
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        EasyLinkSearchFragment.wifiDisconnected = false;
        StaticCache.primaryMap.clear();
        StaticCache.secondaryMap.clear();
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        joinWifi("home", true);
        // An empty DhcpInfo is set so the Wi-Fi manager returns an object rather than nothing.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null && TestApp.pref("user_id") != null);
    }

    /** The phone's Wi-Fi: this machine's loopback address on the named network. */
    private void joinWifi(String ssid, boolean connected) throws Exception {
        // The shadow WifiInfo supplies both the SSID shown in the search screen and the address it
        // uses.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info must agree with the connected flag. The errors test passes an empty
        // SSID with false to take the phone offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The devices tab; a selected tab is not clickable, so it is tapped only from another one. */
    private DeviceManageFragment openTab() throws Exception {
        // Pending fragment transactions are run first so shown() reflects them before deciding
        // whether the tab needs a tap.
        main.getSupportFragmentManager().executePendingTransactions();
        if (!(shown() instanceof DeviceManageFragment)) main.findViewById(R.id.tabDeviceLayout).performClick();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment && ((DeviceManageFragment) shown()).gridViewDevices != null
                && ((DeviceManageFragment) shown()).gridViewDevices.getChildCount() > 0);
        return (DeviceManageFragment) shown();
    }

    private EasyLinkSearchFragment openSearch() throws Exception {
        DeviceManageFragment tab = openTab();
        // Position 0 is the add cell, which opens the search screen.
        tab.gridViewDevices.performItemClick(tab.gridViewDevices.getChildAt(0), 0, -1);
        TestApp.waitFor(() -> shown() instanceof EasyLinkSearchFragment && shown().getView() != null);
        return (EasyLinkSearchFragment) shown();
    }

    private EasyLinkSearchFragment start(EasyLinkDevice device, String password) throws Exception {
        EasyLinkSearchFragment search = openSearch();
        // The device's setup is started before start is pressed.
        device.startSetup();
        ((EditText) search.getView().findViewById(R.id.password_edit)).setText(password);
        search.getView().findViewById(R.id.start_button).performClick();
        return search;
    }

    private EasyLinkConfigFragment reachConfig(EasyLinkDevice device) throws Exception {
        start(device, "pw123456");
        TestApp.waitFor(() -> shown() instanceof EasyLinkConfigFragment && shown().getView() != null);
        return (EasyLinkConfigFragment) shown();
    }

    private Device row(String productId, String mac) throws Exception {
        return main.dbUtils.findFirst(Selector.from(Device.class).where("userid", "=", user.loginId)
                .and("productid", "=", productId).and("mac", "=", mac));
    }

    @Test
    public void startSendsTheWifiCredentialsToTheDevice() throws Exception {
        EasyLinkDevice cleaner = new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2d3");
        EasyLinkSearchFragment search = start(cleaner, "pw123456");
        // The multicast lock is a static field; it is held while searching and released once the
        // config screen appears.
        WifiManager.MulticastLock lock = EasyLinkSearchFragment.multicastLock;
        assertTrue(lock.isHeld());
        assertEquals("设备搜索", search.titleText.getText().toString());
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        // The SSID field is filled from the Wi-Fi info and disabled, so only the password can be
        // typed.
        assertEquals("home", search.ssidEdit.getText().toString());
        assertFalse(search.ssidEdit.isEnabled());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.progress_bar).getVisibility());
        TestApp.waitFor(() -> cleaner.key != null);
        assertEquals("home", cleaner.ssid);
        assertEquals("pw123456", cleaner.key);
        // The password is remembered in the "SSID_PASSWORD" preferences file, keyed by SSID.
        assertEquals("pw123456", main.getSharedPreferences("SSID_PASSWORD", Context.MODE_PRIVATE).getString("home", null));
        TestApp.waitFor(() -> shown() instanceof EasyLinkConfigFragment);
        assertFalse(lock.isHeld());
    }

    @Test
    public void reportingDeviceIsRecognisedAnsweredAndActivated() throws Exception {
        EasyLinkDevice cleaner = new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2c4");
        EasyLinkConfigFragment config = reachConfig(cleaner);
        assertEquals("空气净化器", config.titleText.getText().toString());
        // The reporting device's product id and mac are written to these prefs.
        assertEquals(CLEANER, TestApp.pref("product_id"));
        assertEquals("c89346a1b2c4", TestApp.pref("mac"));
        TestApp.waitFor(() -> cleaner.reply != null);
        // The reply is a raw HTTP 200 response whose body is "{ }" after the blank line.
        assertTrue(cleaner.reply.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(cleaner.reply.endsWith("\r\n\r\n{ }"));
        // Activations are keyed by mac plus loginId plus password, and map to productId/mac.
        TestApp.waitFor(() -> StandIns.cloud.devices.activations.containsKey("c89346a1b2c4" + user.loginId + TestApp.PASSWORD));
        assertEquals(CLEANER + "/c89346a1b2c4", StandIns.cloud.devices.activations.get("c89346a1b2c4" + user.loginId + TestApp.PASSWORD));
    }

    @Test
    public void namedDeviceWithItsRoomAppearsInTheDevicesTab() throws Exception {
        EasyLinkConfigFragment config = reachConfig(new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2c5"));
        ((EditText) config.getView().findViewById(R.id.name_edit)).setText("客厅净化器");
        config.getView().findViewById(R.id.living_room_icon).performClick();
        config.getView().findViewById(R.id.connect_button).performClick();
        TestApp.waitFor(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful setup every dialog that was shown is closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        TestApp.waitFor(() -> row(CLEANER, "c89346a1b2c5") != null);
        assertEquals("客厅净化器", row(CLEANER, "c89346a1b2c5").getName());
        assertEquals("客厅", row(CLEANER, "c89346a1b2c5").getRoom());
        // Success returns to the devices tab, so the container holds it again.
        DeviceManageFragment tab = (DeviceManageFragment) shown();
        TestApp.waitFor(() -> "客厅净化器".equals(((TextView) tab.gridViewDevices.getChildAt(1).findViewById(R.id.gridview_device_textview)).getText().toString()));
        assertEquals(View.VISIBLE, tab.gridViewDevices.getChildAt(1).findViewById(R.id.gridview_device_textview).getVisibility());
        assertEquals(View.VISIBLE, tab.gridViewDevices.getChildAt(1).findViewById(R.id.gridview_device_imgeview).getVisibility());
        assertTrue(StandIns.cloud.devices.bindings.get(user.keyId).contains(CLEANER + "/c89346a1b2c5"));
        TestApp.waitFor(() -> StandIns.cloud.devices.registry.containsKey(TestApp.pref("robotuserid") + " " + CLEANER + "/c89346a1b2c5"));
        assertEquals("客厅净化器", StandIns.cloud.devices.registry.get(TestApp.pref("robotuserid") + " " + CLEANER + "/c89346a1b2c5").name);
    }

    @Test
    public void otherPlaceGivesTheDeviceATypedRoom() throws Exception {
        EasyLinkConfigFragment config = reachConfig(new EasyLinkDevice("Plug-1", PLUG, "c89346a1b2c6"));
        assertEquals("智能插座", config.titleText.getText().toString());
        ((EditText) config.getView().findViewById(R.id.name_edit)).setText("书桌插座");
        config.getView().findViewById(R.id.other_icon).performClick();
        TestApp.waitFor(() -> shown() instanceof ConfigPlaceFragment && shown().getView() != null);
        ConfigPlaceFragment place = (ConfigPlaceFragment) shown();
        assertEquals("其它地点", place.titleText.getText().toString());
        ((EditText) place.getView().findViewById(R.id.new_place_location_input)).setText("书房");
        // The bed icon gives roomimage "main_bed". The subtitle text acts as the confirm button of
        // the place screen.
        place.getView().findViewById(R.id.new_place_bed_icon).performClick();
        place.subtitleText.performClick();
        TestApp.waitFor(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast()) && shown() instanceof DeviceManageFragment);
        TestApp.waitFor(() -> row(PLUG, "c89346a1b2c6") != null);
        assertEquals("书桌插座", row(PLUG, "c89346a1b2c6").getName());
        assertEquals("书房", row(PLUG, "c89346a1b2c6").getRoom());
        assertEquals("main_bed", row(PLUG, "c89346a1b2c6").getRoomimage());
    }

    @Test
    public void ssidFieldFollowsTheWifiConnection() throws Exception {
        EasyLinkSearchFragment search = openSearch();
        // A supplicant disconnect empties the SSID field, and a connected network-state broadcast
        // refills it from the new Wi-Fi info.
        main.sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
        // Broadcasts are delivered on the paused main looper, so it is idled before reading the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.ssidEdit.getText().toString());
        joinWifi("office", true);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("office", search.ssidEdit.getText().toString());
        assertFalse(search.ssidEdit.isEnabled());
    }

    @Test
    public void backLeavesTheSetupScreens() throws Exception {
        reachConfig(new EasyLinkDevice("AirCleaner-2", CLEANER, "c89346a1b2cd"));
        // The activity's back press from the config screen goes straight to the devices tab, while
        // the config screen's own back button below returns to a new search screen.
        main.onBackPressed();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        EasyLinkSearchFragment search = openSearch();
        search.backButton.performClick();
        TestApp.waitFor(() -> shown() instanceof DeviceManageFragment);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        EasyLinkConfigFragment config = reachConfig(new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2c7"));
        config.backButton.performClick();
        // A new search fragment is created, so the old instance must not be the one shown.
        TestApp.waitFor(() -> shown() instanceof EasyLinkSearchFragment && shown() != search);
    }

    @Test
    public void setupErrorsAreShown() throws Exception {
        EasyLinkConfigFragment config = reachConfig(new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2c8"));
        // Validation order on confirm: a name is required; on the place screen a location text and
        // then an icon are required.
        config.getView().findViewById(R.id.connect_button).performClick();
        assertEquals("请给设备选择名称", ShadowToast.getTextOfLatestToast());
        ((EditText) config.getView().findViewById(R.id.name_edit)).setText("净化器");
        config.getView().findViewById(R.id.other_icon).performClick();
        TestApp.waitFor(() -> shown() instanceof ConfigPlaceFragment && shown().getView() != null);
        ConfigPlaceFragment place = (ConfigPlaceFragment) shown();
        place.subtitleText.performClick();
        assertEquals("请填写使用地点", ShadowToast.getTextOfLatestToast());
        ((EditText) place.getView().findViewById(R.id.new_place_location_input)).setText("书房");
        place.subtitleText.performClick();
        assertEquals("请选择地点图标", ShadowToast.getTextOfLatestToast());
        place.backButton.performClick();
        TestApp.waitFor(() -> shown() == config);
        // Wi-Fi is dropped before going back, so the search screen shows its change-network
        // dialog.
        joinWifi("", false);
        config.backButton.performClick();
        TestApp.waitFor(() -> shown() instanceof EasyLinkSearchFragment && shown().getView() != null);
        Dialog noWifi = ShadowDialog.getLatestDialog();
        assertTrue(noWifi.isShowing());
        assertEquals("请切换网络", ((TextView) noWifi.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void twoReportingDevicesAreBothAnswered() throws Exception {
        EasyLinkDevice first = new EasyLinkDevice("AirCleaner-1", CLEANER, "c89346a1b2c9");
        EasyLinkDevice second = new EasyLinkDevice("Plug-2", PLUG, "c89346a1b2ca");
        start(first, "pw123456");
        while (StaticCache.primaryMap.size() < 1) Thread.sleep(20);
        while (!"c89346a1b2c9".equals(TestApp.pref("mac"))) shadowOf(Looper.getMainLooper()).runOneTask();
        second.startSetup();
        while (StaticCache.primaryMap.size() < 2) Thread.sleep(20);
        TestApp.waitFor(() -> first.reply != null && second.reply != null);
        assertTrue(shown() instanceof EasyLinkConfigFragment);
        assertTrue(second.reply.startsWith("HTTP/1.1 200 OK"));
        // primaryMap is empty again once both devices have been answered.
        assertTrue(StaticCache.primaryMap.isEmpty());
    }

    @Test
    public void plugShortcutScreenOpensFromTheThirdPage() throws Exception {
        // Two rows are saved directly. Only the named plug is expected in the spinner, at index 2.
        Device blaster = new Device();
        blaster.setUserid(user.loginId);
        blaster.setProductid("8c22a4d6");
        blaster.setMac("c89346a1b2cc");
        main.dbUtils.save(blaster);
        Device plug = new Device();
        plug.setUserid(user.loginId);
        plug.setProductid(PLUG);
        plug.setMac("c89346a1b2cb");
        plug.setName("台灯");
        main.dbUtils.save(plug);
        DeviceManageFragment tab = openTab();
        tab.getView().findViewById(R.id.tab_Family_Device).performClick();
        TestApp.waitFor(() -> tab.gridViewFamily != null && tab.gridViewFamily.getChildCount() > 0);
        // The first opening only checks that the shortcut screen's back button returns to the same
        // tab instance.
        tab.gridViewFamily.performItemClick(tab.gridViewFamily.getChildAt(0), 0, 0);
        TestApp.waitFor(() -> shown() instanceof AddDeviceFragment && shown().getView() != null);
        ((AddDeviceFragment) shown()).backButton.performClick();
        TestApp.waitFor(() -> shown() == tab);
        tab.gridViewFamily.performItemClick(tab.gridViewFamily.getChildAt(0), 0, 0);
        TestApp.waitFor(() -> shown() instanceof AddDeviceFragment && shown().getView() != null);
        AddDeviceFragment shortcut = (AddDeviceFragment) shown();
        assertEquals("添加常用设置", shortcut.titleText.getText().toString());
        Spinner spinner = (Spinner) shortcut.getView().findViewById(R.id.spinner);
        assertEquals("其他设备", spinner.getAdapter().getItem(1));
        assertEquals("台灯", spinner.getAdapter().getItem(2));
        // the user's pick (Robolectric's setSelection would deliver it twice)
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        // Picking the plug opens PanelFragment. Two back presses return through the shortcut
        // screen to the tab, with the tab bar visible again.
        TestApp.waitFor(() -> shown() instanceof PanelFragment);
        main.onBackPressed();
        TestApp.waitFor(() -> shown() == shortcut);
        main.onBackPressed();
        TestApp.waitFor(() -> shown() == tab);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }
}
