// Stand-in for the iFlytek recognizer dialog base: a plain Dialog holding its controller in field a; showing it
// starts the controller's recognition.
package com.iflytek.cloud.f.a;

import android.app.Dialog;
import android.content.Context;

public class c_2 extends Dialog {
    protected Object a;

    public c_2(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        if (a instanceof com.iflytek.cloud.f.c_2) ((com.iflytek.cloud.f.c_2) a).start();
    }
}
