/*
 * Callback for deleting an authorization. It only writes the server response or error to the debug
 * log under the fragment's tag; the UI and the local database stay unchanged.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

class DeleteAuthCallback implements ApiCallback {
    final SettingFragment outer;

    DeleteAuthCallback(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(outer.logTag, "success//删除授权" + response);
    }

    @Override
    public void onError(String error) {
        LogUtil.logDebug(outer.logTag, "failu//删除授权" + error);

    }
}
