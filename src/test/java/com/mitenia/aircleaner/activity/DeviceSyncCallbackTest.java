/*
 * Checks how MainActivity.syncDevices lines up the phone's own Device rows and the registry in
 * StandIns.cloud with the bindings the cloud lists for the logged-in user, and how devices shared
 * by another user are stored. setUp logs a user in and starts the main screen twice: the first
 * start stores the app-server id, and the second start runs once that id exists, then waits for
 * keyId. Each test seeds rows with stored, binds devices on the cloud side and calls syncDevices.
 * Replies arrive later, so the tests poll with TestApp.waitFor and use settle before asserting
 * that something did not happen.
 */
package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.dao.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;
import cloud.DeviceEndpoints;
import cloud.StandIns;

/** Own devices reconciled with the cloud's list, and devices other users shared stored with their tokens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncCallbackTest {
    /**
     * Product id given to every device here; it is part of each registry key and of the
     * share-token pref name.
     */
    static final String PLUG = "480c9af9";
    private CloudServer.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clears prefs, database and cloud state so nothing from an earlier test is visible.
        TestApp.reset();
        user = TestApp.loggedInUser();
        TestApp.mainActivity();
        // registryKey reads pref "robotuserid", so the tests cannot build keys until the first
        // start has stored it.
        TestApp.waitFor(() -> TestApp.pref("robotuserid") != null);
        // The next start, once the application server knows the account.
        main = TestApp.mainActivity();
        // Bindings are kept per key id (see bindings.get(user.keyId)), so syncDevices is only
        // called after the main screen holds one.
        TestApp.waitFor(() -> main.keyId != null);
    }

    /**
     * Key form is app-server id, a space, product id, a slash and the mac, for example
     * "<robotuserid> 480c9af9/c89346a1b301"; the assertions look entries up in this form.
     */
    private String registryKey(String mac) {
        return TestApp.pref("robotuserid") + " " + PLUG + "/" + mac;
    }

    /** An own device stored on the phone and in the registry. */
    private void stored(String mac) throws Exception {
        Device device = new Device();
        device.setUserid(user.loginId);
        device.setProductid(PLUG);
        device.setMac(mac);
        device.setIsowner("true");
        main.dbUtils.save(device);
        StandIns.cloud.devices.registry.put(registryKey(mac), new DeviceEndpoints.Row());
    }

    @Test
    public void devicesTheCloudNoLongerListsAreRemovedFromTheRegistry() throws Exception {
        stored("c89346a1b301");
        stored("c89346a1b302");
        // Only 301 is bound, so after the sync the cloud lists one of the two stored devices.
        StandIns.cloud.devices.bind(user, PLUG, "c89346a1b301");
        main.syncDevices();
        TestApp.waitFor(() -> !StandIns.cloud.devices.registry.containsKey(registryKey("c89346a1b302")));
        // Waits for late replies, so a wrong deletion of 301 would already have happened before
        // the next assertion.
        settle();
        assertTrue(StandIns.cloud.devices.registry.containsKey(registryKey("c89346a1b301")));
        // The cloud lists none any more: the device listed at the last sync goes too.
        StandIns.cloud.devices.bindings.get(user.keyId).clear();
        main.syncDevices();
        TestApp.waitFor(() -> !StandIns.cloud.devices.registry.containsKey(registryKey("c89346a1b301")));
    }

    @Test
    public void devicesMissingOnThePhoneAreStoredAsOwnDevices() throws Exception {
        stored("c89346a1b303");
        // 303 is on both sides and 304 only in the cloud, so the sync should add 304 alone.
        StandIns.cloud.devices.bind(user, PLUG, "c89346a1b303");
        StandIns.cloud.devices.bind(user, PLUG, "c89346a1b304");
        main.syncDevices();
        TestApp.waitFor(() -> main.dbUtils.findFirst(Selector.from(Device.class).where("userid", "=", user.loginId)
                .and("mac", "=", "c89346a1b304").and("isowner", "=", "true")) != null);
        // Two rows in total shows that 303 was not stored a second time.
        assertEquals(2, main.dbUtils.findAll(Selector.from(Device.class).where("userid", "=", user.loginId)).size());
    }

    /** Lets the replies of the requests still under way arrive. */
    private static void settle() throws Exception {
        // The deadline is fixed once, before the lambda, so every poll compares against the same
        // end time 1500 ms ahead.
        final long end = System.currentTimeMillis() + 1500;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void equalCountsChangeNothing() throws Exception {
        stored("c89346a1b305");
        // One stored device and one bound device with a different mac give equal counts of one
        // each.
        StandIns.cloud.devices.bind(user, PLUG, "c89346a1b306");
        main.syncDevices();
        settle();
        assertTrue(StandIns.cloud.devices.registry.containsKey(registryKey("c89346a1b305")));
        // 306 does not reach the registry, and 305 stays, although the macs differ.
        assertFalse(StandIns.cloud.devices.registry.containsKey(registryKey("c89346a1b306")));
    }

    @Test
    public void sharedDevicesAreStoredWithTheirShareToken() throws Exception {
        // An answer that is no list changes nothing.
        new SharedUserCallback(main).onSuccess("<html>502 Bad Gateway</html>");
        // The owner is a second account with its own phone number, so the device belongs to
        // someone other than the logged-in user.
        CloudServer.User owner = StandIns.cloud.addUser(TestApp.newPhone(), TestApp.PASSWORD);
        StandIns.cloud.devices.bind(owner, PLUG, "c89346a1b307");
        // The key info of the share token names the owner's key.
        new AuthorizationCallback(new SharedUserCallback(main), "auth-9", "share-token-9").onSuccess("[{\"id\":\"" + owner.keyId + "\"}]");
        // Pref name is loginId, product id, mac and "ShareToken" joined by underscores, e.g.
        // "<loginId>_480c9af9_c89346a1b307_ShareToken".
        TestApp.waitFor(() -> TestApp.pref(user.loginId + "_" + PLUG + "_c89346a1b307_ShareToken") != null);
        assertEquals("share-token-9", TestApp.pref(user.loginId + "_" + PLUG + "_c89346a1b307_ShareToken"));
        Device shared = main.dbUtils.findFirst(Selector.from(Device.class).where("userid", "=", user.loginId).and("mac", "=", "c89346a1b307"));
        // Shared devices are marked "0", not the "true" used for own devices.
        assertEquals("0", shared.getIsowner());
        // The authorization id comes from the first argument given to AuthorizationCallback.
        assertEquals("auth-9", shared.getAuthorizationId());
    }
}
