/*
 * A Dialog that only passes its context and theme on to Dialog's constructor.
 */
package com.mitenia.aircleaner.deletelistview;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
}
