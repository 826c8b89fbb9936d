/*
 * Checks under Robolectric that PushManager initialises through both init forms with logging on
 * while PushFactory has no push instance, and that an AlarmReceiver given a PushAlarm calls
 * onAlarm exactly once for one broadcast.
 */
package com.iflytek.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    @Test
    public void pushStartsWithoutAnImplementationAndTheAlarmRestartsIt() {
        Context context = RuntimeEnvironment.getApplication();
        PushManager.setLogEnabled(true);
        PushManager.init(context);
        PushManager.init(context, "push.example", "1");
        assertNull(PushFactory.getPushInstance());
        // A one-element array lets the anonymous PushAlarm count calls, since it cannot assign a
        // local variable.
        final int[] alarms = {0};
        new AlarmReceiver(new PushAlarm() {
            @Override
            public void onAlarm() {
                alarms[0]++;
            }
        }).onReceive(context, new Intent("alarm"));
        assertEquals(1, alarms[0]);
    }
}
