/*
 * Logs a successful Volley string response at debug level and then passes it unchanged to
 * ApiCallback.onSuccess.
 */
package com.mitenia.aircleaner.utils;

class ApiSuccessListener implements com.android.volley.Response.Listener<String> {
    final EasyLinkApi api;
    final ApiCallback callback;


    ApiSuccessListener(EasyLinkApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.logDebug("TAG", response);

        callback.onSuccess(response);
    }
}
