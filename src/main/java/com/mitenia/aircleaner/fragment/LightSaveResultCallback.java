/*
 * Reports the result of creating the night-light schedule with a success or failure toast,
 * reaching the context through the LightSaveCallback that created it; the error text is not shown.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.ToastUtil;

class LightSaveResultCallback implements ApiCallback {
    final LightSaveCallback lightSaver;

    LightSaveResultCallback(LightSaveCallback f) {
        this.lightSaver = f;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.showToast((MainActivity) lightSaver.lightFragment.context, "小夜灯操作保存成功");
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast((MainActivity) lightSaver.lightFragment.context, "小夜灯操作保存失败");
    }
}
