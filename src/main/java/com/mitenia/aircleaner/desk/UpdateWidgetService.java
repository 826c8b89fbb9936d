/*
 * Service that keeps the home screen widget up to date. When it is created it starts a Timer that
 * runs WidgetUpdateTask right away and then every five minutes. Each run starts a
 * WeatherFetchThread, which fills this service's fields and saves the values to shared
 * preferences. The task itself draws the widget from those saved values. onDestroy cancels the
 * timer.
 */
package com.mitenia.aircleaner.desk;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时更新widget中的内容，启动后即5分钟获取所需气象信息
 */
public class UpdateWidgetService extends Service {

    AppWidgetManager widgetManager;
    /**
     * These are written by WeatherFetchThread on its own thread.
     */
    String temperature, pmLevel, pm, updateTime, weather, highTemp;
    Context context;
    private TimerTask updateTask;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        widgetManager = AppWidgetManager.getInstance(UpdateWidgetService.this);
        timer = new Timer();
        updateTask = new WidgetUpdateTask(this);
        // 1000 * 60 * 5 = 300000 ms, and a delay of 0 means the first run starts at once.
        timer.schedule(updateTask, 0, 1000 * 60 * 5);
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        // No more runs are started after this, but a fetch thread that is already running goes on.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * <B>方法名称：</B>采用get方法，获取该地区的天气信息<BR>
     * <B>概要说明：</B>httpclient 和 httpget<BR>
     */
    final void fetchWeather() {
        // Returns at once; the fetch runs on a new thread each time it is called.
        Thread thread = new WeatherFetchThread(this);
        thread.start();
    }

}
