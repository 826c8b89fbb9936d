/*
 * Final step of the delay save. On success it stores DelayFragment's lastDelayTime under
 * lasttime_delay and shows a success toast; on failure it shows a toast with the error text. It
 * reaches the fragment through the DelaySaveCallback that created it.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class DelaySaveResultCallback implements ApiCallback {
    final DelaySaveCallback delaySaver;

    DelaySaveResultCallback(DelaySaveCallback f) {
        this.delaySaver = f;
    }

    @Override
    public void onSuccess(String result) {
        SharedPrefsUtil.putString(delaySaver.delayFragment.context, "lasttime_delay", delaySaver.delayFragment.lastDelayTime + "");
        ToastUtil.showToast((MainActivity) delaySaver.delayFragment.context, "延时保存成功");
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) delaySaver.delayFragment.context, "延迟失败"+error);

    }
}
