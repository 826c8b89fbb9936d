/*
 * Dialog whose only addition is a constructor taking a theme resource id.
 */
package com.mitenia.aircleaner.dialog;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

	public ThemedDialog(final Context context, final int themeResId) {
		super(context, themeResId);

	}

}
