/*
 * Handles the negative button of the robot delete dialog by only dismissing the fragment's shared
 * deleteDialog, leaving the robot list untouched.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final RobotFragment fragment;

	DeleteCancelListener(RobotFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.fragment.deleteDialog.dismiss();
	}
}
