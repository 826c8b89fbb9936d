package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

/**
 * Runs after the start schedule is created and creates the matching "timingfinish" schedule with
 * the same start date and repeat days.
 */
class TimingFinishCallback implements ApiCallback {
    final TimingStartCallback owner;

    final String startDate;

    TimingFinishCallback(TimingStartCallback owner, String startDate) {
        this.owner = owner;
        this.startDate = startDate;
    }

    @Override
    public void onSuccess(String message) {
        SharedPrefsUtil.putString2(owner.owner.owner.context, "TokenContent",
                owner.owner.owner.loginId3 + "_" + owner.owner.owner.productId
                        + "_" + owner.owner.owner.deviceMac);
        // The finish schedule sends relay 0 at the end time prepared by the start callback.
        EasyLinkApi.getInstance(owner.owner.owner.context)
                .createSchedule("timingfinish" + owner.owner.owner.deviceMac,
                        startDate, "", owner.owner.owner.endTimeKey,
                        "", "", owner.owner.owner.repeatKey, "{\"relay\":0}",
                        "text", owner.owner.owner.productId + "/" + owner.owner.owner.deviceMac,
                        owner.owner.owner.productId + "/" + owner.owner.owner.deviceMac + "/in.json",
                        new TimingResultCallback(this));
    }

    /**
     * Failure of the start schedule is ignored here, so no message is shown for it.
     */
    @Override
    public void onError(String error) {

    }
}
