/*
 * Continues a delay save after the old "delay"+mac schedule is deleted. It turns the picked hour
 * and minute into milliseconds, records them in preferences and asks EasyLinkApi to create a
 * schedule that sends {"relay":0} when the delay ends. The result of that request goes to
 * DelaySaveResultCallback.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.ToastUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class DelaySaveCallback implements ApiCallback {
    final DelayFragment delayFragment;

    DelaySaveCallback(DelayFragment f) {
        this.delayFragment = f;
    }

    @Override
    public void onSuccess(String result) {
        // Example: hour "2" and minute "10" give 2*3600000 + 10*60000 = 7800000 ms. The largest
        // pick, 23:59, gives 86340000, well inside int range.
        delayFragment.delayMillis = Integer.parseInt(delayFragment.selectedHour) * 60 * 60 * 1000 + Integer.parseInt(delayFragment.selectedMinute) * 60 * 1000;
        int hour = Integer.parseInt(delayFragment.selectedHour);
        // Padding to two digits gives the "HH:MM" form that initViews parses back, so "5" becomes
        // "05".
        if (hour <= 9) {
            delayFragment.selectedHour = "0" + hour;

        }
        int minute = Integer.parseInt(delayFragment.selectedMinute);
        if (minute <= 9) {
            delayFragment.selectedMinute = "0" + minute;

        }
        SharedPrefsUtil.putString(delayFragment.context, delayFragment.mac + "delayKey", "saveDelayNowTime=" + System.currentTimeMillis() + "#" + "saveDelayTime=" + delayFragment.selectedHour + ":" + delayFragment.selectedMinute + "#" + "delayTime=" + delayFragment.delayMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        delayFragment.delayEndTime = simpleDateFormat.format(delayFragment.delayMillis + new Date().getTime());
        delayFragment.endTimeOfDay = delayFragment.delayEndTime.split(" ")[1];
        // The schedule window ends one minute after the start time.
        long endTime = delayFragment.delayMillis + new Date().getTime() + 60 * 1000;
        String delayEnd = simpleDateFormat.format(new Date(endTime));

        SharedPrefsUtil.putString(delayFragment.context, "TokenContent", delayFragment.loginId + "_" + delayFragment.productId + "_" + delayFragment.mac);
        EasyLinkApi.getInstance(delayFragment.context).createSchedule("delay" + delayFragment.mac, delayFragment.delayEndTime, delayEnd,
                delayFragment.endTimeOfDay, "", "", "", "{\"relay\":0}", "text", delayFragment.productId + "/" + delayFragment.mac, delayFragment.productId + "/" + delayFragment.mac + "/in.json", new DelaySaveResultCallback(this));

    }

    @Override
    public void onError(String error) {
        // Reached when the old schedule could not be deleted, so no new schedule is created.
        ToastUtil.showToast((MainActivity) delayFragment.context, "删除延迟失败" + error);


    }
}
