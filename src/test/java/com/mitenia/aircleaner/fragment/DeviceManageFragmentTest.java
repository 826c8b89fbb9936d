/*
 * Exercises the devices tab and the screens reached from it: listing with online state, opening
 * control screens, loading cloud bindings, applying names chosen at setup, renaming, deleting
 * owned and shared devices, the rule action picker and the three tab pages. setUp waits until the
 * robotuserid and user_id prefs exist and the service client is connected. own() then seeds a
 * local Device row, a cloud binding for owned rows and a registry entry whose key is built from
 * robotuserid. openTab() taps the tab and waits until the grid has laid-out children. Assertions
 * read grid cells by position, with 0 always the add cell, together with prefs, the local database
 * and the StandIns.cloud.devices maps.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cloud.CloudServer;
import cloud.DeviceEndpoints;
import cloud.StandIns;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageFragmentTest {
    /**
     * Product ids used as the productid of every row. PLUG rows open DeviceDetailFragment and
     * CLEANER rows open CleanerFragment.
     */
    static final String PLUG = "480c9af9", CLEANER = "a4dcc167";
    private CloudServer.User user;
    private MainActivity main;
    private DeviceManageFragment tab;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        main = TestApp.mainActivity();
        // The robotuserid pref is waited for as well, because own() builds registry keys from it.
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null && TestApp.pref("user_id") != null
                && main.serviceConnector != null && main.serviceConnector.client.isConnected());
    }

    /** A device row of this user as the devices tab lists it, bound to the user's key and in the registry. */
    private void own(String productId, String mac, String name, String isowner) throws Exception {
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(productId);
        device.setMac(mac);
        device.setName(name);
        device.setIsowner(isowner);
        main.dbUtils.save(device);
        // Only the exact string "true" creates a cloud binding; the shared-device tests pass "0"
        // so the user holds the row without owning it.
        if ("true".equals(isowner)) StandIns.cloud.devices.bind(user, productId, mac);
        // Registry key format: robotuserid, a space, then productId/mac. Several later assertions
        // rebuild the same key.
        StandIns.cloud.devices.registry.put(TestApp.pref("robotuserid") + " " + productId + "/" + mac, new DeviceEndpoints.Row());
    }

    private void openTab() throws Exception {
        main.findViewById(R.id.tabDeviceLayout).performClick();
        TestApp.waitFor(() -> {
            // The tab is looked up by its transaction tag rather than by container id.
            tab = (DeviceManageFragment) main.getSupportFragmentManager().findFragmentByTag("MyDeviceFragment");
            // Child views, not just adapter entries, are required because cell() reads laid-out
            // children.
            return tab != null && tab.gridViewDevices != null && tab.gridViewDevices.getChildCount() > 0;
        });
    }

    private View cell(int position) {
        // getChildAt indexes visible children, which match adapter positions only while the grid
        // is not scrolled.
        return tab.gridViewDevices.getChildAt(position);
    }

    private String label(int position) {
        return ((TextView) cell(position).findViewById(R.id.gridview_device_textview)).getText().toString();
    }

    private Device row(String productId, String mac) throws Exception {
        // Looks up this user's row by productid and mac; the delete test waits for this to return
        // null.
        return main.dbUtils.findFirst(Selector.from(Device.class).where("userid", "=", user.loginId)
                .and("productid", "=", productId).and("mac", "=", mac));
    }

    @Test
    public void devicesTabListsOwnDevicesAfterTheAddCellWithTheirOnlineState() throws Exception {
        own(PLUG, "c89346a1b201", "台灯", "true");
        own(CLEANER, "c89346a1b202", null, "true");
        // Last-heard pref key is productId/mac plus loginId plus "time". The value holds only
        // minutes and seconds of the current time.
        TestApp.setPref(PLUG + "/c89346a1b201" + user.loginId + "time", new SimpleDateFormat("mm:ss").format(new Date()));
        // last heard 59 minutes ago, in the hour before the one now for all but its last minute
        own(PLUG, "c89346a1b203", "风扇", "true");
        TestApp.setPref(PLUG + "/c89346a1b203" + user.loginId + "time", new SimpleDateFormat("mm:ss").format(new Date(System.currentTimeMillis() - 59 * 60000)));
        openTab();
        assertEquals(user.keyId, TestApp.pref("user_id"));
        // Three devices plus the add cell make the adapter report 9 entries.
        assertEquals(9, tab.gridViewDevices.getAdapter().getCount());
        assertEquals("添加设备", label(0));
        assertEquals("台灯", label(1));
        // A row saved with a null name is labelled with its product's default name.
        assertEquals("空气净化器", label(2));
        View plugIcon = cell(1).findViewById(R.id.gridview_device_imgeview);
        // The plug heard just now shows the on icon, while cell 3, last heard 59 minutes earlier,
        // shows the off icon.
        assertEquals(R.mipmap.jack_square_on, shadowOf(plugIcon.getBackground()).getCreatedFromResId());
        View silentIcon = cell(3).findViewById(R.id.gridview_device_imgeview);
        assertEquals(R.mipmap.jack_square_off, shadowOf(silentIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappingADeviceOpensItsControlScreen() throws Exception {
        own(PLUG, "c89346a1b201", "台灯", "true");
        own(CLEANER, "c89346a1b202", "净化器", "true");
        openTab();
        tab.gridViewDevices.performItemClick(cell(1), 1, 0);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceDetailFragment);
        // The tap stores the mac and product id in prefs under these keys, spelled as the code
        // spells them.
        assertEquals("c89346a1b201", TestApp.pref("push_mac"));
        assertEquals(PLUG, TestApp.pref("push_puduct_id"));
        assertEquals(View.GONE, main.tabBarLayout.getVisibility());
        // Popping the back stack returns to the same tab instance, so cell() keeps working on tab.
        main.getSupportFragmentManager().popBackStack();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) == tab);
        tab.gridViewDevices.performItemClick(cell(2), 2, 1);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CleanerFragment);
        assertEquals(CLEANER, TestApp.pref("push_puduct_id"));
    }

    @Test
    public void devicesBoundInTheCloudAreLoadedWithTheNameGivenAtSetup() throws Exception {
        // The device is bound only in the cloud, with its name and location in prefs keyed by
        // productId/mac. Setting getdevice to "1" makes the tab load it, after which the pref
        // reads "0".
        StandIns.cloud.devices.bind(user, CLEANER, "c89346a1b203");
        TestApp.setPref("product_name" + CLEANER + "/c89346a1b203", "卧室净化器");
        TestApp.setPref("location" + CLEANER + "/c89346a1b203", "主卧");
        TestApp.setPref("getdevice", "1");
        openTab();
        TestApp.waitFor(() -> "卧室净化器".equals(label(1)));
        assertEquals("主卧", row(CLEANER, "c89346a1b203").getRoom());
        assertEquals("0", TestApp.pref("getdevice"));
        // Registering in the cloud happens asynchronously, so the entry is polled before its name
        // is read.
        TestApp.waitFor(() -> StandIns.cloud.devices.registry.containsKey(TestApp.pref("robotuserid") + " " + CLEANER + "/c89346a1b203"));
        assertEquals("卧室净化器", StandIns.cloud.devices.registry.get(TestApp.pref("robotuserid") + " " + CLEANER + "/c89346a1b203").name);
    }

    @Test
    public void nameChosenDuringSetupIsAppliedToTheListedDevice() throws Exception {
        // The row's mac is upper case while the setup prefs use lower case, so the match between
        // them ignores case. The registry entry keeps the upper-case mac.
        own(PLUG, "C89346A1B204", null, "true");
        TestApp.setPref("product_name_product_id", PLUG);
        TestApp.setPref("product_name_mac", "c89346a1b204");
        TestApp.setPref("product_name" + PLUG + "/c89346a1b204", "饮水机");
        TestApp.setPref("location" + PLUG + "/c89346a1b204", "厨房");
        openTab();
        assertEquals("饮水机", label(1));
        assertEquals("厨房", row(PLUG, "C89346A1B204").getRoom());
        // The setup mac pref is emptied once applied, so the name is not applied again.
        assertEquals("", TestApp.pref("product_name_mac"));
        DeviceEndpoints.Row registered = StandIns.cloud.devices.registry.get(TestApp.pref("robotuserid") + " " + PLUG + "/C89346A1B204");
        TestApp.waitFor(() -> "饮水机".equals(registered.name));
    }

    @Test
    public void longPressOnACellRenamesTheDeviceAndSetsItsRoom() throws Exception {
        own(PLUG, "c89346a1b205", "插座", "true");
        openTab();
        // The long click is delivered by calling the grid's listener directly.
        tab.gridViewDevices.getOnItemLongClickListener().onItemLongClick(tab.gridViewDevices, cell(1), 1, 0);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ResetNameAndPlaceFragment);
        ResetNameAndPlaceFragment rename = (ResetNameAndPlaceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        EditText name = (EditText) rename.getView().findViewById(R.id.et_place);
        assertEquals("插座", name.getText().toString());
        name.setText("电暖器");
        // The kitchen icon sets both the room text and the roomimage "kitchen" that are checked
        // below.
        rename.getView().findViewById(R.id.iv_kitchen).performClick();
        rename.getView().findViewById(R.id.confirm).performClick();
        // Confirming replaces the tab with a new DeviceManageFragment, so the test waits for an
        // instance different from tab and re-reads it.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceManageFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container) != tab);
        tab = (DeviceManageFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        TestApp.waitFor(() -> tab.gridViewDevices != null && tab.gridViewDevices.getChildCount() > 0);
        assertEquals("电暖器", label(1));
        assertEquals("厨房", row(PLUG, "c89346a1b205").getRoom());
        assertEquals("kitchen", row(PLUG, "c89346a1b205").getRoomimage());
        DeviceEndpoints.Row registered = StandIns.cloud.devices.registry.get(TestApp.pref("robotuserid") + " " + PLUG + "/c89346a1b205");
        TestApp.waitFor(() -> "电暖器".equals(registered.name) && "厨房".equals(registered.room));
    }

    @Test
    public void renameIsRefusedForASharedDeviceAndItsBackButtonReturnsToTheList() throws Exception {
        // isowner "0" marks a shared row. Long-pressing it only shows a refusal toast and no
        // rename screen opens.
        own(PLUG, "c89346a1b206", "别人的插座", "0");
        own(PLUG, "c89346a1b207", "我的插座", "true");
        openTab();
        tab.gridViewDevices.getOnItemLongClickListener().onItemLongClick(tab.gridViewDevices, cell(1), 1, 0);
        assertEquals("此用户不能进行改名操作", ShadowToast.getTextOfLatestToast());
        tab.gridViewDevices.getOnItemLongClickListener().onItemLongClick(tab.gridViewDevices, cell(2), 2, 1);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ResetNameAndPlaceFragment);
        // btn_left is the rename screen's back button; it returns to the same tab instance.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.btn_left).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) == tab);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
    }

    @Test
    public void longPressOnALabelDeletesAnOwnDevice() throws Exception {
        own(PLUG, "c89346a1b208", "插座", "true");
        openTab();
        // Deletion starts from a long press on the cell's label, not on the cell, and asks for
        // confirmation in a dialog.
        cell(1).findViewById(R.id.gridview_device_textview).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此设备吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        TestApp.waitFor(() -> "删除设备成功".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitFor(() -> row(PLUG, "c89346a1b208") == null);
        // The user's cloud binding list ends up empty once the only owned device is deleted.
        assertTrue(StandIns.cloud.devices.bindings.get(user.keyId).isEmpty());
        assertFalse(dialog.isShowing());
        // The deleted cell stays in the grid with its label hidden instead of the cell being
        // removed.
        TestApp.waitFor(() -> cell(1).findViewById(R.id.gridview_device_textview).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void deletingASharedDeviceAsksAboutTheAuthorizationAndFindsItsShare() throws Exception {
        // A second cloud user owns the plug. The shares map links robotuserid and the owner's
        // loginId to an authorization id, and the local row is marked shared.
        CloudServer.User owner = StandIns.cloud.addUser(TestApp.newPhone(), TestApp.PASSWORD);
        StandIns.cloud.devices.bind(owner, PLUG, "c89346a1b209");
        StandIns.cloud.devices.shares.put(TestApp.pref("robotuserid") + " " + owner.loginId, "auth-7");
        own(PLUG, "c89346a1b209", "客厅插座", "0");
        openTab();
        cell(1).findViewById(R.id.gridview_device_textview).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此被授权的设备吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // Deleting the shared device removes the user's registry entry but leaves the owner's
        // single binding in place.
        TestApp.waitFor(() -> !StandIns.cloud.devices.registry.containsKey(TestApp.pref("robotuserid") + " " + PLUG + "/c89346a1b209"));
        assertEquals(1, StandIns.cloud.devices.bindings.get(owner.keyId).size());
    }

    @Test
    public void ruleActionPickerListsTheDevicesAndOpensAPlugsActions() throws Exception {
        own(PLUG, "c89346a1b20b", "台灯", "true");
        // The picker is reached from the robot tab: grid item 0 opens AddRobotFragment, whose
        // action layout opens DeviceSelectFragment.
        main.findViewById(R.id.tabRobotLayout).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RobotFragment
                && ((GridView) main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.grid_robot)).getChildCount() > 0);
        ((GridView) main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.grid_robot)).performItemClick(null, 0, 0);
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddRobotFragment);
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.layout_action).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceSelectFragment
                && ((android.widget.ListView) main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.dynamicgv_dynamic_activitymember_manager)).getChildCount() > 0);
        View picker = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("选择设备", ((TextView) picker.findViewById(R.id.tv_title_text)).getText().toString());
        TextView plug = (TextView) ((android.widget.ListView) picker.findViewById(R.id.dynamicgv_dynamic_activitymember_manager))
                .getChildAt(0).findViewById(R.id.tv_device_select_item_name);
        assertEquals("台灯", plug.getText().toString());
        plug.performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TimerConfigFragment);
        TimerConfigFragment actions = (TimerConfigFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        TestApp.waitFor(() -> actions.titleText != null);
        assertEquals("台灯", actions.titleText.getText().toString());
        // The chosen action device is stored as productId/mac under "device_id" followed by the
        // value of the pref "s".
        assertEquals(PLUG + "/c89346a1b20b", TestApp.pref("device_id" + TestApp.pref("s")));
    }

    @Test
    public void deviceTabsSwitchTheThreePages() throws Exception {
        openTab();
        // The pager holds three pages: index 0 for devices, 1 for shared devices and 2 for the
        // family page.
        assertEquals(3, tab.viewPager.getAdapter().getCount());
        TextView devices = (TextView) tab.getView().findViewById(R.id.tab_Device);
        TextView family = (TextView) tab.getView().findViewById(R.id.tab_Family_Device);
        family.performClick();
        // gridViewFamily exists only once the family page has been shown, so both conditions are
        // polled.
        TestApp.waitFor(() -> tab.gridViewFamily != null && tab.viewPager.getCurrentItem() == 2);
        // The selected tab's text turns #FFA727 and the others turn gray.
        assertEquals(Color.parseColor("#FFA727"), family.getCurrentTextColor());
        assertEquals(Color.GRAY, devices.getCurrentTextColor());
        tab.getView().findViewById(R.id.tab_Shared_Device).performClick();
        TestApp.waitFor(() -> tab.viewPager.getCurrentItem() == 1);
        devices.performClick();
        TestApp.waitFor(() -> tab.viewPager.getCurrentItem() == 0);
        assertEquals(Color.parseColor("#FFA727"), devices.getCurrentTextColor());
        assertEquals(Color.GRAY, family.getCurrentTextColor());
    }
}
