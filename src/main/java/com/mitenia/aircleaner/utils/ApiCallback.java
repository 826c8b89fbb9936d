/*
 * Callback for EasyLinkApi requests, which gets the response body on success or the error body on
 * failure.
 */
package com.mitenia.aircleaner.utils;

//请求结果回调接口
public interface ApiCallback {
    void onSuccess(String response);

    void onError(String errorResponse);
}
