/*
 * Toggles a robot's valid flag on long-press. It tells RobotManager the new value and mirrors it
 * in the same per-robot preference key that RobotGridAdapter reads.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class RobotItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final RobotFragment fragment;

	RobotItemLongClickListener(RobotFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onItemLongClick(AdapterView parent,
			View view, int position, long id) {
		// Returning false leaves long-presses on padding and on the "new" cell unconsumed.
		if (position > this.fragment.robots.size())
			return false;
		if (position == 0)
			return false;
		String robotName = ((GridRobot) this.fragment.robots.get(position - 1))
				.getRobotname();
		int robotId = ((GridRobot) this.fragment.robots.get(position - 1))
				.getRobotId();
		// A missing flag reads as "", which is not "1", so the first toggle sets "1".
		String validFlag = SharedPrefsUtil.getString(
				this.fragment.context,
				SharedPrefsUtil.getString(this.fragment.context, "login_id", "")
						+ robotName + position, "");
		if ("1".equals(validFlag)) {
			RobotManager.getInstance(this.fragment.context).validateRobot(robotId
					+ "", "0");
			SharedPrefsUtil.putString(this.fragment.context,
					SharedPrefsUtil.getString(this.fragment.context, "login_id",
							"") + robotName + position, "0");
		} else {
			RobotManager.getInstance(this.fragment.context).validateRobot(robotId
					+ "", "1");
			SharedPrefsUtil.putString(this.fragment.context,
					SharedPrefsUtil.getString(this.fragment.context, "login_id",
							"") + robotName + position, "1");
		}
		// Clearing needsRefresh keeps the redraw from overwriting the toggled flag with the JSON
		// value.
		this.fragment.needsRefresh = false;
		this.fragment.adapter.notifyDataSetChanged();
		return true;
	}
}
