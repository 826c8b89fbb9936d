// Stand-in for the iFlytek push SDK's client interface.
package com.iflytek.push.api;

import android.content.Context;

public interface PushClient {
    void init(Context context);

    void init(Context context, String host, String bustype);
}
