package com.mitenia.aircleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cloud.StandIns;

/**
 * The app's start (README: mvn test -Dtest=AppStart): starts the stand-ins, launches the manifest's launcher activity
 * and follows the app to the login screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the launcher activity of the manifest. */
    public static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    /** Opens the activity that the given one started last. */
    public static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue; when none is left, open fails on
        // null.
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static Activity open(Intent intent) throws Exception {
        // Builds the activity class named in the intent and passes the intent on, so its extras
        // reach the activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        StandIns.start();
        Activity splash = launch();
        System.out.println("[app] " + splash.getClass().getSimpleName() + " shows version "
                + ((TextView) splash.findViewById(R.id.tv_splush_versionname)).getText());
        // Advances the main looper two seconds so that delayed work posted by the splash,
        // including starting the next screen, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity login = follow(splash);
        System.out.println("[app] " + login.getClass().getSimpleName() + " shows account field \""
                + ((EditText) login.findViewById(R.id.account)).getText() + "\", password field \""
                + ((EditText) login.findViewById(R.id.password)).getText() + "\", button \""
                + ((Button) login.findViewById(R.id.login)).getText() + "\"");
    }
}
