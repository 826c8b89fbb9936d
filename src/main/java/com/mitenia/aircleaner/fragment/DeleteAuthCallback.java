package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

/**
 * Logs the outcome of a delete-authorization request, with no UI change either way.
 */
class DeleteAuthCallback implements ApiCallback {
    final SettingFragment outer;

    DeleteAuthCallback(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onSuccess(String string) {
        LogUtil.logDebug(outer.logTag, "success//删除授权" + string);
    }

    @Override
    public void onError(String string) {
        LogUtil.logDebug(outer.logTag, "failu//删除授权" + string);

    }
}
