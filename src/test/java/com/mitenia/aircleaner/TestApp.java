package com.mitenia.aircleaner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.IzwApiClient;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.SoundAndVibrationHelper;
import com.mitenia.aircleaner.utils.UserRegistrationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cloud.CloudServer;
import cloud.StandIns;

/** What the tests share: the stand-ins, waiting for the app's replies, prefs and a logged-in user. */
public final class TestApp {
    public static final String PASSWORD = "secret1";
    private static int phones = 0;
    /**
     * Every main screen opened since the last reset, so reset can disconnect their MQTT clients.
     */
    private static final List<MainActivity> mains = new ArrayList<MainActivity>();

    private TestApp() {
    }

    /**
     * Starts the stand-ins and, as a new process would, drops what the app's singletons kept from an earlier test's
     * application (the cached preferences, contexts and request queues).
     */
    public static void reset() throws Exception {
        StandIns.start();
        // The earlier test's apps stop listening: device statuses reaching them would touch the shared prefs cache.
        for (MainActivity main : mains) {
            if (main.serviceConnector != null && main.serviceConnector.client.isConnected()) main.serviceConnector.client.disconnect();
        }
        mains.clear();
        clear(SharedPrefsUtil.class, "preferences");
        clear(EasyLinkApi.class, "requestQueue");
        clear(DeviceApiHelper.class, "requestQueue");
        for (Class<?> singleton : new Class<?>[]{EasyLinkApi.class, UserRegistrationService.class, IzwApiClient.class,
                RobotManager.class, SoundAndVibrationHelper.class}) {
            clear(singleton, "instance");
        }
    }

    /**
     * Fields are found by name. A renamed or removed field makes getDeclaredField throw
     * NoSuchFieldException, and every test's setup fails.
     */
    private static void clear(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A phone number that no earlier test has used. */
    public static String newPhone() {
        // Seven fixed digits, then four: the 5th call gives "13800130005". Past 9999 the format
        // widens and the number grows to 12 digits.
        return "1380013" + String.format("%04d", ++phones);
    }

    /**
     * Runs the main looper, its clock moving with real time so that layout passes and delayed messages run, until the
     * condition holds (the app's replies arrive on it), at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock because the replies come from other threads, not from
        // the looper's own queue.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static String pref(String key) {
        return SharedPrefsUtil.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    public static void setPref(String key, String value) {
        SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    /** Registers a user at the cloud and leaves the prefs a successful login on this device leaves. */
    public static CloudServer.User loggedInUser() {
        CloudServer.User user = StandIns.cloud.addUser(newPhone(), PASSWORD);
        setPref("login_id", user.loginId);
        setPref("password", PASSWORD);
        // Keys are built from the login id, "isfirstlogin" + id and id + "loginToken". The "false"
        // value is what lets the login screen go straight to main.
        setPref("isfirstlogin" + user.loginId, "false");
        setPref(user.loginId + "loginToken", user.token);
        return user;
    }

    /** Opens the main screen for a logged-in user, as LoginActivity does. */
    public static MainActivity mainActivity() {
        // setup() runs create, start, resume and visible. Registering the screen lets reset
        // disconnect its client later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mains.add(main);
        return main;
    }
}
