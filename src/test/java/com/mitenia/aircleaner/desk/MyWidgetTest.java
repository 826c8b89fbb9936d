package com.mitenia.aircleaner.desk;

import static org.junit.Assert.assertEquals;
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
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private UpdateWidgetService service;
    private int widget;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidget.class, R.layout.widget_main);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(UpdateWidgetService.class, start).create().get();
    }

    @After
    public void tearDown() throws Exception {
        Field timer = UpdateWidgetService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(service)).cancel();
    }

    private String text(int id) {
        return ((TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsThePm25FetchedFromTheWeatherServerAndTheUpdateHour() throws Exception {
        String hour = new SimpleDateFormat("MM月dd日HH时").format(new Date()) + "更新";
        TestApp.waitFor(() -> "75".equals(TestApp.pref("pm")) && "良".equals(TestApp.pref("pm_level")) && hour.equals(text(R.id.tv_update)));
        new WidgetUpdateTask(service).run();
        assertEquals("75", text(R.id.tv_pm));
    }

    @Test
    public void widgetIconOpensTheVoiceScreen() throws Exception {
        TestApp.waitFor(() -> shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.iv_set).hasOnClickListeners());
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.iv_set).performClick();
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ListenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
