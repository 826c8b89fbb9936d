package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

/**
 * Only closes the delete dialog and leaves the robot list as it is.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	final RobotFragment fragment;

	DeleteCancelListener(RobotFragment paramRobotFragment) {
		this.fragment = paramRobotFragment;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.fragment.deleteDialog.dismiss();
	}
}
