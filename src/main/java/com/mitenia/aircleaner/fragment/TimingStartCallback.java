/*
 * Second step of saving a timed switch: after the old finish schedule is deleted, it turns the
 * fragment's chosen hours, minutes, periods and repeat days into schedule strings, stores the
 * start and finish times, and creates the start schedule. It writes startTimeKey, endTimeKey and
 * repeatKey on the fragment, and TimingFinishCallback reads them next.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimingStartCallback implements ApiCallback {
    final TimingSaveCallback owner;

    TimingStartCallback(TimingSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        owner.owner.startTimeKey = owner.owner.startHour + ":" + owner.owner.startMinute;
        owner.owner.endTimeKey = owner.owner.endHour + ":" + owner.owner.endMinute;
        // An afternoon period adds 12 to the hour, so 3 and 05 in 下午 become 15:05; the minute
        // string is kept as it is.
        if ("下午".equals(owner.owner.startPeriod)) {
            int hour = Integer.valueOf(owner.owner.startHour) + 12;
            owner.owner.startTimeKey = hour + ":" + owner.owner.startMinute;
        }
        // The stored time has no seconds; :00 is appended only to the string sent with the
        // schedule.
        SharedPrefsUtil.putString(owner.owner.context, owner.owner.currentLoginId + owner.owner.deviceMac + "startTime", owner.owner.startTimeKey);
        owner.owner.startTimeKey = owner.owner.startTimeKey + ":00";
        if ("下午".equals(owner.owner.endPeriod)) {
            int hour = Integer.valueOf(owner.owner.endHour) + 12;
            owner.owner.endTimeKey = hour + ":" + owner.owner.endMinute;
        }
        SharedPrefsUtil.putString(owner.owner.context, owner.owner.currentLoginId + owner.owner.deviceMac + "finishTime", owner.owner.endTimeKey);
        owner.owner.endTimeKey = owner.owner.endTimeKey + ":00";
        owner.owner.repeatKey = "";
        // Comma-separated indexes of the selected repeat days
        StringBuffer buffer = new StringBuffer();
        // With repeatDays of 1,0,1,0,0,0,0 the buffer becomes "0,2," and the trailing comma is
        // then cut off to give "0,2".
        for (int i = 0; i < owner.owner.repeatDays.size(); i++) {
            if ("1".equals(owner.owner.repeatDays.get(i))) {
                buffer.append(i + ",");
            }
        }
        owner.owner.repeatKey = buffer.toString();
        // With no days selected, repeatKey stays empty and is passed unchanged.
        if (owner.owner.repeatKey.length() > 0) {
            owner.owner.repeatKey = owner.owner.repeatKey.substring(0, owner.owner.repeatKey.length() - 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current time in the default time zone; the same date is given to both
        // schedules.
        String startDate = format.format(new Date());
        SharedPrefsUtil.putString(owner.owner.context, "TokenContent", owner.owner.currentLoginId + "_" + owner.owner.productId + "_" + owner.owner.deviceMac);
        EasyLinkApi.getInstance(owner.owner.context).createSchedule("timingstart" + owner.owner.deviceMac, startDate, "",
                owner.owner.startTimeKey, "", "", owner.owner.repeatKey, "{\"relay\":1}", "text",
                owner.owner.productId + "/" + owner.owner.deviceMac,
                owner.owner.productId + "/" + owner.owner.deviceMac + "/in.json", new TimingFinishCallback(this, startDate));
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) owner.owner.context, "设置失败");
    }
}
