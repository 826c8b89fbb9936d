package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemoteIdErrorListener implements Response.ErrorListener {
  RemoteIdErrorListener(InfraredRequester p1) {
    this.owner = p1;
  }

  final InfraredRequester owner;

  @Override
  public void onErrorResponse(VolleyError paramVolleyError) {

    if(owner.listener != null){
      owner.listener.onResult("getRemoteiderror");
    }

  }
}
