/*
 * Volley error handler that reports a failed remote id lookup to the owner's listener as
 * "getRemoteiderror", and does nothing when no listener is set.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemoteIdErrorListener implements Response.ErrorListener {
  RemoteIdErrorListener(InfraredRequester owner) {
    this.owner = owner;
  }

  final InfraredRequester owner;

  @Override
  public void onErrorResponse(VolleyError error) {

    if(owner.listener != null){
      owner.listener.onResult("getRemoteiderror");
    }

  }
}
