/*
 * Turns a Volley error into ApiCallback.onError, carrying the server's error body as a string.
 */
package com.mitenia.aircleaner.utils;

class ApiErrorListener implements com.android.volley.Response.ErrorListener {
    final EasyLinkApi api;
    final ApiCallback callback;


    ApiErrorListener(EasyLinkApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // If error.networkResponse is null, reading it throws and the exception is caught, so the
        // callback gets an empty string.
        byte[] data = new byte[0];
        try {
            data = error.networkResponse.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decoded with the platform default charset.
        String errorResponse = new String(data);
        callback.onError(errorResponse);
    }
}
