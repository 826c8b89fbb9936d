/*
 * Callback for a nickname change. When the server accepts the change, it shows a toast and sends
 * message 4, so the handler shows the stored nickname on its own thread. Errors are ignored.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

class NicknameChangeCallback implements ApiCallback {
    final SettingFragment outer;

    NicknameChangeCallback(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showToast((MainActivity) outer.context, "修改成功");
        LogUtil.logDebug(outer.logTag, "nickname ok");
        outer.familyHandler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String error) {

    }
}
