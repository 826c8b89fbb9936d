package com.mitenia.aircleaner.desk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.iflytek.speech.util.ListenActivity;

/**
 * Home-screen widget: updates start UpdateWidgetService, which refreshes the widget; the widget's
 * "com.zhiwo.toxunfei" broadcast (its settings icon) opens the voice command screen.
 */
public class MyWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first, so standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        if ("com.zhiwo.toxunfei".equals(intent.getAction())) {
            Intent listenIntent = new Intent(context, ListenActivity.class);
            // Needed because a receiver's context is not an activity.
            listenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(listenIntent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.startService(new Intent(context, UpdateWidgetService.class));
    }
}
