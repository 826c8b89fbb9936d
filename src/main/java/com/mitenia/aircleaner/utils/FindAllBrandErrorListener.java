/*
 * On any Volley error, reports the fixed string "findallbranderror" to the InfraredRequester's
 * listener in place of a response. Nothing happens if no listener is set.
 */
package com.mitenia.aircleaner.utils;

class FindAllBrandErrorListener implements com.android.volley.Response.ErrorListener {
    final InfraredRequester manager;

    FindAllBrandErrorListener(InfraredRequester manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.manager.listener != null) {
            this.manager.listener.onResult("findallbranderror");
        }
    }
}
