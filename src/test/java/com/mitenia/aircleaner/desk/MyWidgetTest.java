/*
 * Tests the home-screen widget end to end: creating a widget makes its provider start
 * UpdateWidgetService, which is then built from that exact intent and created. The service's
 * private Timer drives the updates; tests reach it by reflection and cancel it afterwards. Widget
 * text is read from the view Robolectric keeps for the widget id, and the custom AppWidgetManager
 * shadow lets updates addressed to the provider reach that view.
 */
package com.mitenia.aircleaner.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iflytek.speech.util.ListenActivity;
import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyWidgetTest.WidgetHost.class)
public class MyWidgetTest {
    /** The home screen: an update for the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Forwards a provider-wide update to the id-based overload with every id bound to that
         * provider, so the RemoteViews reach each created widget's view.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<UpdateWidgetService> controller;
    private UpdateWidgetService service;
    private int widget;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // The provider answers the new widget by starting UpdateWidgetService, which the next two
        // lines pick up.
        widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidget.class, R.layout.widget_main);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), start.getComponent().getClassName());
        // Only create() is called, so the service's onStartCommand never runs in these tests.
        controller = Robolectric.buildService(UpdateWidgetService.class, start).create();
        service = controller.get();
    }

    private Timer timer() throws Exception {
        // Reads the private field named timer; renaming that field breaks every test through
        // tearDown.
        Field timer = UpdateWidgetService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        return (Timer) timer.get(service);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the scheduled updates after each test; cancelling a Timer that destroy already
        // cancelled does nothing.
        timer().cancel();
    }

    private String text(int id) {
        return ((TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsThePm25FetchedFromTheWeatherServerAndTheUpdateHour() throws Exception {
        // The expected label is built from the current time in the widget's month, day and hour
        // format, followed by the update suffix.
        String hour = new SimpleDateFormat("MM月dd日HH时").format(new Date()) + "更新";
        TestApp.waitFor(() -> "75".equals(TestApp.pref("pm")) && "良".equals(TestApp.pref("pm_level")) && hour.equals(text(R.id.tv_update)));
        // Running a task on the test thread pushes an update at once instead of waiting for the
        // timer.
        new WidgetUpdateTask(service).run();
        assertEquals("75", text(R.id.tv_pm));
        // a page without the weather data keeps the values fetched before
        TestApp.setPref("path", "101010400");
        new WeatherFetchThread(service).run();
        assertEquals("75", TestApp.pref("pm"));
        // the destroyed service's timer takes no further updates
        controller.destroy();
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which shows
        // destroy stopped it.
        assertThrows(IllegalStateException.class, () -> timer().schedule(new WidgetUpdateTask(service), 0));
    }

    @Test
    public void widgetIconOpensTheVoiceScreen() throws Exception {
        // The click listener appears only after an update has been applied, so the test waits for
        // it before clicking.
        TestApp.waitFor(() -> shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.iv_set).hasOnClickListeners());
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.iv_set).performClick();
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ListenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
