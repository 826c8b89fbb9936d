/*
 * Callback for an authorization request. On success it only writes the response to the debug log
 * under the fragment's tag; on error it does nothing.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;

// 授权接口的callback
class AuthorizationCallback implements ApiCallback {
    final SettingFragment outer;

    AuthorizationCallback(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onSuccess(String string) {
        LogUtil.logDebug(outer.logTag, "授权信息" + string);

    }

    @Override
    public void onError(String string) {

    }
}
