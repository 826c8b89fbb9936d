/*
 * Last step of saving a timed switch: it shows a success toast when the finish schedule is created
 * and a failure toast otherwise. The context is reached through three owner links back to the
 * fragment and is cast to MainActivity.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.ToastUtil;

class TimingResultCallback implements ApiCallback {
    final TimingFinishCallback owner;

    TimingResultCallback(TimingFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        ToastUtil.showToast((MainActivity) owner.owner.owner.owner.context, "设置成功");
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) owner.owner.owner.owner.context, "设置失败");
    }
}
