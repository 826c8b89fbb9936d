/*
 * First callback of the timed switch save chain: on success it deletes the device's existing
 * timingfinish schedule and continues with TimingStartCallback, and on failure it shows the
 * failure toast.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.EasyLinkApi;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class TimingSaveCallback implements ApiCallback {
    final TimedSwitchFragment owner;

    TimingSaveCallback(TimedSwitchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        // Sets the TokenContent preference to login_product_mac before the delete call, as each
        // step of the chain does.
        SharedPrefsUtil.putString(owner.context, "TokenContent", owner.currentLoginId + "_" + owner.productId + "_" + owner.deviceMac);
        EasyLinkApi.getInstance(owner.context).deleteSchedule("", "timingfinish" + owner.deviceMac, new TimingStartCallback(this));
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) owner.context, "设置失败");
    }
}
