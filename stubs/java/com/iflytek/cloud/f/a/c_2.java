// Stand-in for the iFlytek recognizer dialog base: a plain Dialog holding its controller in field a.
package com.iflytek.cloud.f.a;

import android.app.Dialog;
import android.content.Context;

public class c_2 extends Dialog {
    protected Object a;

    public c_2(Context context) {
        super(context);
    }
}
