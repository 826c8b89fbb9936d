/*
 * Turns a View click on the dialog's negative button into a call to the builder's DialogInterface
 * listener, with the dialog and BUTTON_NEGATIVE; it never dismisses the dialog itself.
 */
package com.mitenia.aircleaner.deletelistview;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener
{
	final CustomDialog dialog;
    final DialogBuilder builder;
 
    NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
 
    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }
}
