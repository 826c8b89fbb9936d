/*
 * A Volley string request for EasyLinkApi that turns its parameter string into a form-body map and
 * picks the Authorization header from shared preferences. The header comes first from a one-shot
 * TokenContent entry if one is set. Otherwise it is the fixed access token when requireToken is
 * false, or the token stored under the saved login id when it is true.
 */
package com.mitenia.aircleaner.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class EasyLinkRequest extends com.android.volley.toolbox.StringRequest {
    final EasyLinkApi api;
    final String params;
    /**
     * Consulted only when no TokenContent entry is pending.
     */
    final boolean requireToken;


    EasyLinkRequest(EasyLinkApi api, int method, String url,
                    com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String params, boolean requireToken) {
        super(method, url, listener, errorListener);
        this.api = api;
        this.params = params;
        this.requireToken = requireToken;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("X-Application-Id", "YOUR_APPLICATION_ID");
        // A non-empty TokenContent names the key prefix for a share token, as in
        // "<TokenContent>_ShareToken".
        String tokenContent = SharedPrefsUtil.getString(EasyLinkApi.appContext, "TokenContent", "");
        if (!TextUtils.isEmpty(tokenContent)) {
            // Own devices have no share token: the login token stands for the owner.
            String loginToken = SharedPrefsUtil.getString(EasyLinkApi.appContext, tokenContent + "_ShareToken", SharedPrefsUtil.getString(EasyLinkApi.appContext, SharedPrefsUtil.getString(EasyLinkApi.appContext, "login_id", "") + "loginToken", ""));
            headers.put("Authorization", "token " + loginToken);
            // Cleared after this use, so only the next request built afterwards carries that
            // token.
            SharedPrefsUtil.putString(EasyLinkApi.appContext, "TokenContent", "");
        } else {
            if (!this.requireToken) {
                headers.put("Authorization", "token YOUR_ACCESS_TOKEN");
            } else {
                String loginId = SharedPrefsUtil.getString(EasyLinkApi.appContext, "login_id", "");
                // Key is the login id followed by "loginToken", e.g. "u1loginToken". If it is
                // missing, the header is "token " with nothing after it.
                String loginToken = SharedPrefsUtil.getString(EasyLinkApi.appContext, loginId + "loginToken", "");
                headers.put("Authorization", "token " + loginToken);
            }
        }
        return headers;
    }

    // 将参数串按 "&" 和 "=" 拆分为键值对
    @Override
    protected Map getParams() {
        // Pieces are taken in key/value pairs. For example, "a=1&b=2" and "a=1=b=2" both give
        // {a:1, b:2}. Between "&" a piece splits at its first "=" only, so "a=1=2&b=2" gives
        // {a:"1=2", b:2}. A piece with no "=" is skipped.
        String resultParams[] = null;
        Map bodyParams = new HashMap();
        if (params.contains("&")) {
            String[] paramsArray = params.split("&");
            for (int i = 0; i < paramsArray.length; i++) {
                resultParams = paramsArray[i].split("=", 2);
                if (resultParams.length > 1) {
                    // Split with limit 2 gives at most two pieces, so this loop runs once per
                    // piece.
                    for (int j = 0; j < resultParams.length; j += 2) {
                        bodyParams.put(resultParams[j], resultParams[j + 1]);
                        LogUtil.logDebug("TAG",
                                "参数:" + resultParams[j]);
                    }
                }
            }
        } else {
            // Without "&", every "=" separates a piece, and consecutive pieces become key and
            // value.
            resultParams = params.split("=");
            if (resultParams.length > 1) {
                for (int i = 0; i < resultParams.length; i += 2) {
                    bodyParams.put(resultParams[i], resultParams[i + 1]);
                    LogUtil.logDebug("TAG",
                            "参数:" + resultParams[i]);
                }
            }
        }

        return bodyParams;
    }
}
