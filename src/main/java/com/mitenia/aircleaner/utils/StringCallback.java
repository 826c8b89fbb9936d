/*
 * Receives a request outcome as one string, either the response body or a fixed error marker.
 */
package com.mitenia.aircleaner.utils;

// 请求结果回调
public interface StringCallback {
    void onResult(String resultString);
}
