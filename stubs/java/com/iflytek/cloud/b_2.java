// Stand-in for the iFlytek SDK's RecognizerListener: results, speech begin/end, volume, events and errors.
package com.iflytek.cloud;

import android.os.Bundle;

public interface b_2 {
    void a(RecognizerResult result, boolean isLast);

    void b();

    void a(int volume);

    void a(int eventType, int arg1, int arg2, Bundle obj);

    void a(e_2 error);

    void a();
}
