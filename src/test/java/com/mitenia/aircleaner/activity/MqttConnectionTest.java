package com.mitenia.aircleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.mitenia.aircleaner.TestApp;
import com.mitenia.aircleaner.dao.Device;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cloud.CloudServer;

/** C1, C2, C16: the MQTT connection of the main screen and the plug readings it keeps. */
@RunWith(RobolectricTestRunner.class)
public class MqttConnectionTest {
    /**
     * Product id and mac joined by a slash; it is the topic prefix of "<PLUG>/out.json" and the
     * start of each reading's pref key.
     */
    private static final String PLUG = "480c9af9/0a1b2c3d4e5f";
    private CloudServer.User user;
    private MqttClient other;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        user = TestApp.loggedInUser();
        // MemoryPersistence keeps the client's in-flight state in memory, so nothing is written to
        // disk.
        other = new MqttClient("tcp://127.0.0.1:1883", "test_" + user.loginId, new MemoryPersistence());
        other.connect();
    }

    @After
    public void tearDown() throws Exception {
        other.disconnect();
    }

    /**
     * Builds a status message with every field; type picks which reading check-data holds, while
     * relay "1", output-power "12" and battery "30" stay fixed.
     */
    private static String status(String type, String data) {
        return "{\"feel-person\":\"0\",\"changeable\":\"0\",\"light-sensation\":\"0\",\"sensor-runtime\":\"0\",\"sensor-serial\":\"0\","
                + "\"infrared\":\"0\",\"type\":\"" + type + "\",\"check-data\":\"" + data + "\",\"relay\":\"1\",\"night-light\":\"0\","
                + "\"output-power\":\"12\",\"battery\":\"30\"}";
    }

    private MainActivity connectedMain() throws Exception {
        MainActivity main = TestApp.mainActivity();
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        return main;
    }

    @Test
    public void mainStartFetchesTheKeyIdAndListensOnTheKeyAndLoginTopics() throws Exception {
        MainActivity main = connectedMain();
        // The key id fetched at start is stored under the login id followed by the token.
        assertEquals(user.keyId, TestApp.pref(user.loginId + user.token));
        // The publish is repeated on each poll because the main screen may not be subscribed yet
        // when the first one is sent.
        TestApp.waitFor(() -> {
            other.publish(user.keyId + "/in", "{\"verify_code\":\"4711\",\"username\":\"13900000001\"}".getBytes(), 0, false);
            return "13900000001邀请您加入家庭圈".equals(ShadowToast.getTextOfLatestToast());
        });
        TestApp.waitFor(() -> {
            // A message on the login id's in.json topic with a successful field brings a toast
            // naming that number.
            other.publish(user.loginId + "/in.json", "{successful:13900000002}".getBytes(), 0, false);
            return "13900000002成功接收了授权".equals(ShadowToast.getTextOfLatestToast());
        });
        // The repeats still on their way are shown in this test, not in the next one.
        main.serviceConnector.client.disconnect();
        // Runs the toasts from repeats already queued on the main looper now, so they cannot turn
        // up as the latest toast in another test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plugReadingsArriveWithoutOpeningThePlug() throws Exception {
        Device plug = new Device();
        plug.setUserid(user.loginId);
        plug.setProductid("480c9af9");
        plug.setMac("0a1b2c3d4e5f");
        plug.setIsowner("true");
        // An owned plug row saved before the start lets the main screen read the plug's power
        // without that screen being opened.
        DbUtils.create(RuntimeEnvironment.getApplication()).save(plug);
        connectedMain();
        // The day's hourly power (hour i: i+1) gives the last hour's output and the sum of the hours before this one.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // With hour i holding i+1, the hours before the current one sum to 1+2+…+hour =
        // hour*(hour+1)/2; at hour 3 that is 1+2+3 = 6, stored under "battery".
        TestApp.waitFor(() -> String.valueOf(hour * (hour + 1) / 2).equals(TestApp.pref(PLUG + user.loginId + "battery")));
        // The last hour's output is the value for hour-1, which equals hour; at hour 0 there is no
        // earlier hour and "5000" is expected.
        assertEquals(hour == 0 ? "5000" : String.valueOf(hour), TestApp.pref(PLUG + user.loginId + "output_power"));
        TestApp.waitFor(() -> {
            other.publish(PLUG + "/out.json", status("1", "75").getBytes(), 0, false);
            return "75".equals(TestApp.pref(PLUG + user.loginId + "pm"));
        });
        // relay "1" from the same status message.
        TestApp.waitFor(() -> "1".equals(TestApp.pref(PLUG + user.loginId + "relay")));
    }

    @Test
    public void sensorMessagesStoreReadingsByType() throws Exception {
        MainActivity main = TestApp.mainActivity();
        String key = PLUG + user.loginId;
        // Type 1 stores check-data as pm, type 2 as temp and type 3 as hum; 235 and 455 are stored
        // as tenths, 23.5 and 45.5.
        main.shareListener.processMQTTResult(new MqttTopic(PLUG + "/out.json", null), new MqttMessage(status("1", "80").getBytes()));
        main.shareListener.processMQTTResult(new MqttTopic(PLUG + "/out.json", null), new MqttMessage(status("2", "235").getBytes()));
        main.shareListener.processMQTTResult(new MqttTopic(PLUG + "/out.json", null), new MqttMessage(status("3", "455").getBytes()));
        assertEquals("80", TestApp.pref(key + "pm"));
        // The time of a pm reading is stored as HH:mm at arrival.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), TestApp.pref(key + "time_pm"));
        assertEquals("23.5", TestApp.pref(key + "temp"));
        assertEquals("45.5", TestApp.pref(key + "hum"));
        assertEquals("12", TestApp.pref(key + "output_power"));
        // A message without one of the required keys stores only the time of arrival.
        main.shareListener.processMQTTResult(new MqttTopic("8c22a4d6/aabbccddeeff/out.json", null),
                new MqttMessage(status("1", "90").replace("\"infrared\":\"0\",", "").getBytes()));
        // Five characters is the HH:mm form, e.g. "09:41".
        assertEquals(5, TestApp.pref("8c22a4d6/aabbccddeeff" + user.loginId + "time").length());
        assertNull(TestApp.pref("8c22a4d6/aabbccddeeff" + user.loginId + "pm"));
        // The air cleaner's own status is not stored.
        main.shareListener.processMQTTResult(new MqttTopic("a4dcc167/aabbccddeeff/out.json", null), new MqttMessage(status("1", "90").getBytes()));
        assertNull(TestApp.pref("a4dcc167/aabbccddeeff" + user.loginId + "pm"));
    }

    @Test
    public void closingTheMainScreenDisconnects() throws Exception {
        // Building the controller here, instead of through TestApp, lets the test drive pause,
        // stop and destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.waitFor(() -> main.serviceConnector != null && main.serviceConnector.client.isConnected());
        controller.pause().stop().destroy();
        // Destroying the activity leaves its client disconnected.
        assertFalse(main.serviceConnector.client.isConnected());
    }
}
