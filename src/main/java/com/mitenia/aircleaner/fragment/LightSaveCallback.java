/*
 * Runs after the old "night"+mac schedule is deleted and converts the wheel choice into a delay.
 * When the choice is not 0:0, it asks EasyLinkApi for a schedule that sends {"light":0} once the
 * delay has passed. On success the choice is stored under mac+lightDelayTime so LightFragment can
 * show it again.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class LightSaveCallback implements ApiCallback {
    final LightFragment lightFragment;

    LightSaveCallback(LightFragment f) {
        this.lightFragment = f;
    }

    @Override
    public void onSuccess(String result) {
        // A 0:0 choice creates no schedule, leaving the light without a timer.
        if (Integer.parseInt(lightFragment.selectedHour) == 0 && Integer.parseInt(lightFragment.selectedMinute) == 0) {
            lightFragment.delayMillis = 0;
        } else {
            // Example: 1 hour 5 minutes gives 3600000 + 300000 = 3900000 ms.
            lightFragment.delayMillis = Integer.parseInt(lightFragment.selectedHour) * 60 * 60 * 1000 + Integer.parseInt(lightFragment.selectedMinute) * 60 * 1000;
            lightFragment.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The start is now plus the delay plus 500 ms, and the window end is one minute after
            // that; endTimeOfDay keeps only the HH:mm:ss part.
            long endTime = lightFragment.delayMillis + new Date().getTime() + 500;
            String lightEndTime = lightFragment.dateFormat.format(new Date(endTime));
            String windowEndTime = lightFragment.dateFormat.format(new Date(endTime + 60 * 1000));
            String endTimeOfDay = lightEndTime.split(" ")[1];

            // TokenContent is set to loginId_productId_mac just before the create request.
            SharedPrefsUtil.putString(lightFragment.context, "TokenContent", lightFragment.loginId + "_" + lightFragment.productId + "_" + lightFragment.mac);
            EasyLinkApi.getInstance(lightFragment.context).createSchedule("night" + lightFragment.mac, lightEndTime, windowEndTime,
                    endTimeOfDay, "", "", "", "{\"light\":0}", "text", lightFragment.productId + "/" + lightFragment.mac, lightFragment.productId + "/" + lightFragment.mac + "/in.json", new LightSaveResultCallback(this));
        }
        // Written once delayMillis is known, as DelaySaveCallback does.
        SharedPrefsUtil.putString(lightFragment.context, lightFragment.mac + "lightDelayTime", "delaySaveTime=" + System.currentTimeMillis() + "#" + "dispalyDelayTime=" + lightFragment.selectedHour + ":" + lightFragment.selectedMinute + "#" + "delayTime=" + lightFragment.delayMillis);
    }

    @Override
    public void onError(String error) {
        // The old night schedule could not be deleted, so no new one is created.
        ToastUtil.showToast((MainActivity) lightFragment.context, "小夜灯操作保存失败");
    }
}
