/*
 * Timer task that redraws every instance of MyWidget. It starts a new weather fetch, fills the PM
 * field from the saved preference, writes the current time as the update time and sets a click
 * broadcast. The fetch runs on its own thread, so the PM shown comes from an earlier fetch, or
 * from "50" before any fetch has saved a value.
 */
package com.mitenia.aircleaner.desk;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

class WidgetUpdateTask extends TimerTask {
    final UpdateWidgetService service;

    WidgetUpdateTask(UpdateWidgetService service) {
        this.service = service;
    }

    public void run() {
        Log.i("UpdateWidgetService", "更新widget");
        ComponentName componentName
                = new ComponentName(service.getApplicationContext(),
                MyWidget.class);
        RemoteViews remoteViews
                = new RemoteViews(service.getPackageName(),
                R.layout.widget_main);
        // Does not wait; the values from this fetch reach the preferences later.
        service.fetchWeather();
        String pm = SharedPrefsUtil.getString(service.getApplicationContext(), "pm", "50");
        // "50" is shown both when the key is missing and when the saved value is empty.
        if(TextUtils.isEmpty(pm)) {
            remoteViews.setTextViewText(R.id.tv_pm, "50");
        }else {
            remoteViews.setTextViewText(R.id.tv_pm, pm);
        }
        Date date = new Date();
        // Uses month, day and hour in the device's default time zone, followed by "更新".
        remoteViews.setTextViewText(R.id.tv_update,
                new SimpleDateFormat("MM月dd日HH时").format(date) + "更新");
        Intent intent = new Intent();
        // With request code 0 and no flags, every run gets the same broadcast PendingIntent for
        // this action.
        intent.setAction("com.zhiwo.toxunfei");
        remoteViews.setOnClickPendingIntent(R.id.iv_set,
                PendingIntent.getBroadcast(service.getApplicationContext(),
                        0, intent, 0));
        // Updating by ComponentName replaces the views of every placed instance of this widget.
        service.widgetManager.updateAppWidget(componentName, remoteViews);
    }

}
