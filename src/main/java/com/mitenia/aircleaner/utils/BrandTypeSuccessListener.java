/*
 * Hands a successful response as-is to the InfraredRequester's listener, and drops it if no
 * listener is set.
 */
package com.mitenia.aircleaner.utils;

class BrandTypeSuccessListener implements com.android.volley.Response.Listener<String> {
    final InfraredRequester manager;

    BrandTypeSuccessListener(InfraredRequester manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult(response);
        }
    }
}
