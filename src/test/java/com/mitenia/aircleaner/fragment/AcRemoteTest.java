/*
 * Tests the infrared air-conditioner screens of the main activity: choosing a brand and model,
 * operating the remote panel, saving, reopening and deleting an AC, and the state rules of
 * ACStateControl on their own. Each button press is checked through the frame the IR plug records:
 * press() waits for a new entry, and frame() decodes it into six bytes that the small static
 * readers split into fields. setUp stores a device row for that plug owned by the logged-in user,
 * start() opens MainActivity and waits until it is ready, and acGrid() navigates to the grid
 * holding the AC tiles.
 */
package com.mitenia.aircleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hzy.tvmao.ir.ac.ACModelState;
import com.hzy.tvmao.ir.ac.ACStateControl;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.Ac;
import com.mitenia.aircleaner.dao.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import cloud.CloudServer;
import cloud.StandIns;
import devices.IrBlaster;

@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {
    /**
     * The plug is shared across tests and its sent list keeps growing, so presses compare sizes
     * before and after the click instead of assuming an empty list.
     */
    private final IrBlaster irPlug = StandIns.irPlug;
    private CloudServer.User user;
    private MainActivity main;


    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        // The row is written before MainActivity starts, so the activity finds the IR plug when it
        // loads devices.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        db.createTableIfNotExist(Device.class);
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(irPlug.productId);
        device.setMac(irPlug.mac);
        device.setIsowner("true");
        db.save(device);
    }

    private void start() throws Exception {
        main = TestApp.mainActivity();
        // Returns only after the service connection exists, its client reports connected and the
        // brand names have loaded.
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected() && !main.brandNames.isEmpty());
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends Fragment> T waitForTop(Class<T> type) throws Exception {
        // A fragment can be on top before its view is created, so the wait covers both its type
        // and a non-null view before callers use getView().
        TestApp.waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    /** Devices tab, second page: the AC grid. */
    private DeviceManageFragment acGrid() throws Exception {
        // Flushes pending transactions first so that top() reflects the last commit; the devices
        // tab is clicked only when it is not already shown.
        main.getSupportFragmentManager().executePendingTransactions();
        if (!(top() instanceof DeviceManageFragment)) main.findViewById(R.id.tabDeviceLayout).performClick();
        DeviceManageFragment devices = waitForTop(DeviceManageFragment.class);
        // The shared tab switches to the page that holds gridViewShared, and the next line waits
        // for that grid.
        devices.getView().findViewById(R.id.tab_Shared_Device).performClick();
        TestApp.waitFor(() -> devices.gridViewShared != null);
        return devices;
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    private String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Presses a panel button and returns the frame the IR plug was told to send. */
    private int[] press(Fragment f, int id) throws Exception {
        int before = irPlug.sent.size();
        click(f, id);
        TestApp.waitFor(() -> irPlug.sent.size() > before);
        // Only the last entry is decoded, so a click that sends several frames returns the final
        // one.
        return frame(irPlug.sent.get(irPlug.sent.size() - 1));
    }

    /** Decodes the bytes of a remote-2102 pattern: lead 9000,4500, then per bit 560 and a space of 560 (0) or 1690 (1). */
    static int[] frame(int[] pattern) {
        // Pattern layout: index 0 is the 9000 lead mark and index 1 the 4500 lead space, and bit n
        // has its mark at 2 + 2n and its space at 3 + 2n.
        assertEquals(9000, pattern[0]);
        int[] bytes = new int[6];
        for (int bit = 0; bit < 48; bit++) {
            // Bits are read most significant first, and only the space length decides each bit, so
            // bit 0 reads index 3 and bit 9 reads index 21 into bytes[1]. A space of 1690 sets the
            // bit and a space of 560 leaves it clear.
            bytes[bit / 8] = bytes[bit / 8] << 1 | (pattern[3 + 2 * bit] > 1000 ? 1 : 0);
        }
        // The sixth byte is a checksum holding the low 8 bits of the sum of the first five; for
        // example, bytes 0x10, 0x20, 0x30, 0x40 and 0x50 give 0xF0.
        assertEquals((bytes[0] + bytes[1] + bytes[2] + bytes[3] + bytes[4]) & 0xff, bytes[5]);
        return bytes;
    }

    // frame fields of remote 2102 (cloud-data.properties)
    static int power(int[] f) { return f[2] & 1; }
    /**
     * Byte 2 holds power in bit 0, mode in bits 1 to 3 and fan in bits 4 and 5; for example, 0x13
     * reads as power 1, mode 1 and fan 1.
     */
    static int mode(int[] f) { return f[2] >> 1 & 7; }
    static int fan(int[] f) { return f[2] >> 4 & 3; }
    /**
     * The low nibble of byte 3 is an offset from 16, so 4 reads as 20 and 14 as 30.
     */
    static int temperature(int[] f) { return (f[3] & 15) + 16; }
    static int key(int[] f) { return f[4] & 15; }

    private String catalogue(String query) throws Exception {
        try (InputStream in = new URL("http://server.example:8080/AppServer/servlet/InfraredServlet?" + query).openStream()) {
            // The \\A delimiter makes the whole response a single token; an empty body makes
            // next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A saved AC, as adding one leaves it. */
    private void savedAc(String name) throws Exception {
        Ac ac = new Ac();
        ac.setLogin_id(user.loginId);
        ac.setBrand("奥克斯");
        ac.setProduct_id(irPlug.productId);
        ac.setMac(irPlug.mac);
        ac.setName(name);
        // The stored JSON is the catalogue's exts answer for remote 2102, the model the add flow
        // also ends on.
        ac.setJson(catalogue("action=exts&remote_id=2102"));
        main.dbUtils.save(ac);
    }

    @Test
    public void brandListIsLoadedAtMainStart() throws Exception {
        start();
        assertEquals(Arrays.asList("奥克斯", "格力", "美的", "海尔", "海信", "志高"), main.brandNames);
    }

    @Test
    public void addAnAcByBrandAndModelAndSaveIt() throws Exception {
        start();
        // Position 0 of the shared grid is the add tile, and saved ACs follow from position 1.
        acGrid().gridViewShared.performItemClick(null, 0, 0);
        HongwaiAddFragment hongwai = waitForTop(HongwaiAddFragment.class);
        assertEquals("红外识别", text(hongwai, R.id.btn_title));
        Spinner spinner = (Spinner) hongwai.getView().findViewById(R.id.hongwaistudy_spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("智能插座", spinner.getItemAtPosition(1));
        // the user's pick (Robolectric's setSelection would deliver it twice)
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);

        BrandListFragment brands = waitForTop(BrandListFragment.class);
        // a typed brand must be a whole one of the list
        for (String typed : new String[]{"奥", "格力,美的"}) {
            ((EditText) brands.getView().findViewById(R.id.brand_input)).setText(typed);
            // Both a prefix of a brand and two brands joined by a comma are refused with the same
            // toast.
            click(brands, R.id.id_search_button);
            assertEquals("请确认输入品牌", ShadowToast.getTextOfLatestToast());
        }
        ListView list = (ListView) brands.getView().findViewById(R.id.brand_list);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.brand_detail).performClick();

        AcConfigFragment config = waitForTop(AcConfigFragment.class);
        assertEquals("奥克斯", text(config, R.id.btn_title));
        // The chosen model's data is written to the preference named loginId + acjson, and the
        // panel is ready once its progress bar is gone.
        TestApp.waitFor(() -> String.valueOf(TestApp.pref(user.loginId + "acjson")).contains("\"2102\""));
        TestApp.waitFor(() -> config.getView().findViewById(R.id.pb_show_data).getVisibility() == View.GONE);
        assertEquals("制冷", text(config, R.id.tv_mode));
        assertEquals("20", text(config, R.id.tv_weendu));

        // The first power press sends power bit 1 and key 1 at 38000 Hz, and the second sends bit
        // 0, so the variable names take 0 as on.
        int[] off = press(config, R.id.ib_power);
        assertEquals(38000, irPlug.frequency);
        assertEquals(1, power(off));
        assertEquals(1, key(off));
        int[] on = press(config, R.id.ib_power);
        assertEquals(0, power(on));
        assertEquals(0, mode(on));
        assertEquals(20, temperature(on));
        // serachButton raises the temperature by one, and the frame carries the new value 21 with
        // key 3.
        int[] warmer = press(config, R.id.serachButton);
        assertEquals("21", text(config, R.id.tv_weendu));
        assertEquals(21, temperature(warmer));
        assertEquals(3, key(warmer));
        int[] heat = press(config, R.id.btn_heat);
        assertEquals("制热", text(config, R.id.tv_mode));
        assertEquals(1, mode(heat));
        // Heat sends 25 rather than the 21 set in cool, so the temperature follows the state of
        // the selected mode.
        assertEquals(25, temperature(heat));
        int[] faster = press(config, R.id.btn_ltulv);
        assertEquals(1, fan(faster));
        assertEquals("低", text(config, R.id.tv_fengliang));

        // next model: 2103, then 2101 without codes, which wraps round to 2102
        int sent = irPlug.sent.size();
        click(config, R.id.nextButton);
        TestApp.waitFor(() -> TestApp.pref(user.loginId + "acjson").contains("\"2103\""));
        click(config, R.id.nextButton);
        TestApp.waitFor(() -> TestApp.pref(user.loginId + "acjson").contains("\"2102\""));
        // Changing the model sends no frame.
        assertEquals(sent, irPlug.sent.size());

        // The name dialog refuses an empty name with a toast and stays open for input; confirming
        // with a name saves the AC and returns to the device grid.
        click(config, R.id.editButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("请输入空调名字", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editText)).setText("客厅空调");
        dialog.findViewById(R.id.confirmButton).performClick();

        DeviceManageFragment devices = waitForTop(DeviceManageFragment.class);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        List<Ac> acs = main.dbUtils.findAll(Selector.from(Ac.class).where("login_id", "=", user.loginId));
        assertEquals(1, acs.size());
        assertEquals("客厅空调", acs.get(0).getName());
        assertEquals("奥克斯", acs.get(0).getBrand());
        assertEquals(irPlug.mac, acs.get(0).getMac());
        // The saved JSON is the model's catalogue data, recognised by its exts key.
        assertTrue(acs.get(0).getJson().contains("\"exts\""));
        assertEquals("客厅空调", ((Ac) devices.acList.get(0)).getName());
    }

    @Test
    public void savedAcIsOperatedAndKeepsItsState() throws Exception {
        start();
        savedAc("卧室空调");
        TestApp.setPref("push_mac", "");
        acGrid().gridViewShared.performItemClick(null, 1, 1);
        AcFragment ac = waitForTop(AcFragment.class);
        assertEquals("奥克斯", text(ac, R.id.btn_title));
        int[] on = press(ac, R.id.power_icon);
        assertEquals(0, power(on));
        int[] up = press(ac, R.id.temp_up_text);
        assertEquals(21, temperature(up));
        assertEquals("21", text(ac, R.id.temp_text));
        int[] down = press(ac, R.id.temp_down_text);
        assertEquals(20, temperature(down));
        press(ac, R.id.temp_up_text);
        int[] mode = press(ac, R.id.mode_button);
        // The mode press moves the mode away from 0, and its text is kept to compare after
        // reopening.
        assertNotEquals(0, mode(mode));
        String modeText = text(ac, R.id.mode_text);
        // its view made again (as the system may) shows the same AC
        main.getSupportFragmentManager().beginTransaction().detach(ac).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        main.getSupportFragmentManager().beginTransaction().attach(ac).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("奥克斯", text(ac, R.id.btn_title));

        // Back returns to the grid with the tab bar shown. Reopening the same tile gives a new
        // AcFragment, which must show the last mode and send the mode and temperature left by the
        // previous session.
        main.onBackPressed();
        waitForTop(DeviceManageFragment.class);
        assertEquals(View.VISIBLE, main.tabBarLayout.getVisibility());
        acGrid().gridViewShared.performItemClick(null, 1, 1);
        AcFragment again = waitForTop(AcFragment.class);
        assertEquals(modeText, text(again, R.id.mode_text));
        int[] restored = press(again, R.id.fan_speed_button);
        assertEquals(mode(mode), mode(restored));
        assertEquals(temperature(mode), temperature(restored));
    }

    @Test
    public void savedAcIsDeleted() throws Exception {
        start();
        savedAc("书房空调");
        DeviceManageFragment devices = acGrid();
        // Long-pressing the add tile at position 0 opens no dialog, while the saved AC at position
        // 1 asks before deleting.
        devices.gridViewShared.getOnItemLongClickListener().onItemLongClick(devices.gridViewShared, null, 0, 0);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        devices.gridViewShared.getOnItemLongClickListener().onItemLongClick(devices.gridViewShared, null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此红外设备吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // Confirming removes the database row and the tile from acList, and closes the dialog.
        assertTrue(main.dbUtils.findAll(Selector.from(Ac.class).where("login_id", "=", user.loginId)).isEmpty());
        assertTrue(devices.acList.isEmpty());
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds the ext map from alternating key and value arguments, so exts("1504", "T") gives
     * {1504=T}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated
     * key keeps its last value.
     */
    private static HashMap<Integer, String> exts(String... tags) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < tags.length; i += 2) map.put(Integer.valueOf(tags[i]), tags[i + 1]);
        return map;
    }

    @Test
    public void acStateRules() {
        ACStateControl ac = new ACStateControl();
        ac.updateAllModel(exts("1504", "T", "1505", "S", "1506", "0,1,2,3"));
        // modes cycle cool, heat, auto, fan, dry
        int[] modes = new int[5];
        // Starting from cool (0), each call advances and returns the new mode, wrapping from dry
        // (4) back to 0.
        for (int i = 0; i < 5; i++) modes[i] = ac.changeACModel();
        assertEquals("[1, 2, 3, 4, 0]", Arrays.toString(modes));
        assertTrue(ac.isHeatCanUse() && ac.isCoolCanUse());
        // temperature between 16 and 30, from the mode's default
        ACModelState cool = ac.getCurrentACModel();
        assertEquals(20, cool.getTemperature());
        for (int i = 0; i < 20; i++) cool.temperatureUp();
        assertEquals(30, cool.getTemperature());
        for (int i = 0; i < 20; i++) cool.temperatureDown();
        assertEquals(16, cool.getTemperature());
        // fan speed auto, low, middle, high, auto
        for (int speed : new int[]{1, 2, 3, 0}) {
            cool.changeWindSpeed();
            assertEquals(speed, cool.getWindSpeed());
        }
        // up/down wind: fixed positions step round, swing is its own button
        assertEquals(ACStateControl.DIRECT_TWO_BTN, ac.getDirectType());
        for (int direct : new int[]{1, 2, 3, 1}) {
            // With DIRECT_TWO_BTN the fixed positions cycle 1, 2, 3 and back to 1 without reaching
            // 0, while passing true selects swing, which is 0.
            cool.changeUDWindDirect(false);
            assertEquals(direct, cool.getUDWindDirect());
        }
        cool.changeUDWindDirect(true);
        assertEquals(0, cool.getUDWindDirect());
        // fan mode has no temperature, dry mode no fan speed
        ac.changeModelToHeatOrCool(3);
        // In fan mode a temperature press is ignored and the temperature reports itself disabled.
        ac.getCurrentACModel().temperatureUp();
        assertFalse(ac.getCurrentACModel().isTemperatureEnabled());
        ac.changeModelToHeatOrCool(4);
        ac.getCurrentACModel().changeWindSpeed();
        assertEquals(0, ac.getCurrentACModel().getWindSpeed());

        // a model without heating and without wind direction
        ACStateControl noHeat = new ACStateControl();
        // Tag 1502 set to NA removes heat, so asking for heat leaves the mode at cool and the
        // cycle skips 1. A 1506 list holding only 0 gives DIRECT_AUTO, where stepping the
        // direction stays at 0.
        noHeat.updateAllModel(exts("1502", "NA", "1506", "0"));
        assertFalse(noHeat.isHeatCanUse());
        noHeat.changeModelToHeatOrCool(1);
        assertEquals(0, noHeat.getCurrentACModel().getModel());
        assertEquals("[2, 3, 4, 0]", Arrays.toString(new int[]{noHeat.changeACModel(), noHeat.changeACModel(), noHeat.changeACModel(), noHeat.changeACModel()}));
        assertEquals(ACStateControl.DIRECT_AUTO, noHeat.getDirectType());
        noHeat.getCurrentACModel().changeUDWindDirect(false);
        assertEquals(0, noHeat.getCurrentACModel().getUDWindDirect());

        // dry mode with every fan speed taken away and its highest temperature too
        ACStateControl noSpeed = new ACStateControl();
        // The rule takes away fan speeds 0 to 3 with S&0,1,2,3 and the temperature 30 with T&30,
        // so dry mode allows no fan speed and tops out at 29.
        noSpeed.updateAllModel(exts("1505", "S&0,1,2,3|T&30"));
        noSpeed.changeModelToHeatOrCool(4);
        assertFalse(noSpeed.getCurrentACModel().isWindSpeedEnabled());
        for (int i = 0; i < 20; i++) noSpeed.getCurrentACModel().temperatureUp();
        assertEquals(29, noSpeed.getCurrentACModel().getTemperature());
    }
}
