// Stand-in for the iFlytek recognizer dialog base: a plain Dialog holding its controller in field controller; showing
// it starts the controller's recognition.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Object controller;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        if (controller instanceof DialogController) ((DialogController) controller).start();
    }
}
