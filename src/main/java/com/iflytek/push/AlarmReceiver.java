/*
 * Broadcast receiver that, when the alarm fires, logs the event, starts the push core through
 * PushStarter and then notifies the PushAlarm it was created with.
 */
package com.iflytek.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.push.core.PushStarter;
import com.iflytek.push.log.PushLog;

/**
 * 闹钟唤醒类
 */
final class AlarmReceiver extends BroadcastReceiver {
	final PushAlarm target;

	AlarmReceiver(PushAlarm alarm) {
		target = alarm;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PushLog.log(context, "alarm onReceive");
		PushStarter.start(context);
		target.onAlarm();
	}
}
