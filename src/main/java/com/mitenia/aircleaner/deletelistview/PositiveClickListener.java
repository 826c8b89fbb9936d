/*
 * Turns a View click on the dialog's positive button into a call to the builder's DialogInterface
 * listener, with the dialog and BUTTON_POSITIVE; it never dismisses the dialog itself.
 */
package com.mitenia.aircleaner.deletelistview;

import android.app.Dialog;
import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final CustomDialog dialog;
	final DialogBuilder builder;
	
	PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
 
    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }
}
