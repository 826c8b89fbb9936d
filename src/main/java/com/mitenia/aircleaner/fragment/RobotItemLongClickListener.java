package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

/**
 * Toggles a socket robot's valid flag on the server and in a local preference, and returns true so
 * the normal click does not fire too.
 */
class RobotItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final RobotFragment fragment;

	RobotItemLongClickListener(RobotFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onItemLongClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (paramInt > this.fragment.robots.size())
			return false;
		if (paramInt == 0)
			return false;
		String str1 = ((GridRobot) this.fragment.robots.get(paramInt - 1))
				.getRobotname();
		int i = ((GridRobot) this.fragment.robots.get(paramInt - 1))
				.getRobotId();
		// The key is login id + robot name + grid position, so renaming or reordering a robot
		// loses its stored flag.
		String str2 = SharedPrefsUtil.getString(
				this.fragment.context,
				SharedPrefsUtil.getString(this.fragment.context, "login_id", "")
						+ str1 + paramInt, "");
		if ("1".equals(str2)) {
			RobotManager.getInstance(this.fragment.context).validateRobot(i
					+ "", "0");
			SharedPrefsUtil.putString2(this.fragment.context,
					SharedPrefsUtil.getString(this.fragment.context, "login_id",
							"") + str1 + paramInt, "0");
		} else {
			RobotManager.getInstance(this.fragment.context).validateRobot(i
					+ "", "1");
			SharedPrefsUtil.putString2(this.fragment.context,
					SharedPrefsUtil.getString(this.fragment.context, "login_id",
							"") + str1 + paramInt, "1");
		}
		// This stops getView from overwriting the toggled flag with the stale JSON value during
		// redraw.
		this.fragment.needsRefresh = false;
		this.fragment.adapter.notifyDataSetChanged();
		return true;
	}
}
