/*
 * Third step of saving a timed switch: once the start schedule has been created, it creates the
 * finish schedule for the same device. It reaches the fragment through owner.owner.owner and
 * passes itself to a TimingResultCallback, which reports the outcome of the chain.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class TimingFinishCallback implements ApiCallback {
    final TimingStartCallback owner;

    /**
     * Timestamp formatted by TimingStartCallback, reused here so both schedules have the same
     * start date.
     */
    final String startDate;

    TimingFinishCallback(TimingStartCallback owner, String startDate) {
        this.owner = owner;
        this.startDate = startDate;
    }

    @Override
    public void onSuccess(String message) {
        // TokenContent is set to login_product_mac before each EasyLinkApi call in the chain.
        SharedPrefsUtil.putString(owner.owner.owner.context, "TokenContent",
                owner.owner.owner.currentLoginId + "_" + owner.owner.owner.productId
                        + "_" + owner.owner.owner.deviceMac);
        // Creates the schedule named timingfinish plus the MAC at endTimeKey, with the same repeat
        // days, the payload {"relay":0} and the productId/mac/in.json path.
        EasyLinkApi.getInstance(owner.owner.owner.context)
                .createSchedule("timingfinish" + owner.owner.owner.deviceMac,
                        startDate, "", owner.owner.owner.endTimeKey,
                        "", "", owner.owner.owner.repeatKey, "{\"relay\":0}",
                        "text", owner.owner.owner.productId + "/" + owner.owner.owner.deviceMac,
                        owner.owner.owner.productId + "/" + owner.owner.owner.deviceMac + "/in.json",
                        new TimingResultCallback(this));
    }

    /**
     * Failure of the start schedule ends the chain with the same message as its other steps.
     */
    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) owner.owner.owner.context, "设置失败");
    }
}
