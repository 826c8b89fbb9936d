/*
 * Closes the edit dialog of the AcConfigFragment given at construction, whichever view was
 * clicked.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener
{

	final AcConfigFragment fragment;

	DismissClickListener(AcConfigFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		fragment.editDialog.dismiss();
	}

}
