/*
 * Builds a CustomDialog from a fixed layout with a message and up to two buttons. The setters
 * store texts and listeners on the builder and return it for chaining, so they must run before
 * create(). create() then reads those fields once to fill the layout. Button clicks go through
 * PositiveClickListener and NegativeClickListener, which fetch the builder's listener when clicked
 * and pass it the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.aircleaner.R;

public class DialogBuilder {
	
	private Context context;
	private String message;
	private String positiveText;
	private String negativeText;
	/**
	 * Package-private so the click wrappers can read it when clicked; a later setPositiveButton
	 * call on this builder changes which listener runs.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	public DialogBuilder(Context context){
		this.context = context;
	}
	
	public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.Translucent_NoTitle);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        // A null text hides the button even when a listener was given; a text with a null listener
        // shows a button that gets no click handler here.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }
	
	public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
	
    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }
 
    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
	
}
