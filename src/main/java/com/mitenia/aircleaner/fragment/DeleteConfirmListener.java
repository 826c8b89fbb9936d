/*
 * Handles the positive button of the robot delete dialog. It stores the chosen robot's id under
 * "robotId", finds that robot's GridRobot row for RobotManager.userId, asks RobotManager to
 * delete, and removes the row. It then reloads the grid and closes the dialog. Grid position 0 is
 * the "new" cell, so the robot at position n is read from index n - 1.
 */
package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.dao.GridRobot;
import com.mitenia.aircleaner.utils.RobotManager;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final RobotFragment fragment;
	final int position;

	DeleteConfirmListener(RobotFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		int robotId = ((GridRobot) this.fragment.robots.get(this.position - 1))
				.getRobotId();
		SharedPrefsUtil.putString(this.fragment.context, "robotId",
				((GridRobot) this.fragment.robots.get(this.position - 1))
						.getRobotId() + "");
		try {
			DbUtils dbUtils = this.fragment.getMainActivity().dbUtils;
			Selector selector = Selector
					.from(GridRobot.class);
			// getInstance runs before RobotManager.userId is read for the query below.
			RobotManager.getInstance(this.fragment.context);
			GridRobot robot = dbUtils.findFirst(selector
					.where("userid",
							"=",
							RobotManager.userId)
					.and("robotId", "=", Integer.valueOf(robotId)));
			// needsRefresh is set so the reloaded cells copy each robot's valid flag from its JSON
			// again. A database failure is only printed, and the reload and dismiss below still
			// run.
			RobotManager.getInstance(this.fragment.context).deleteRobot();
			this.fragment.needsRefresh = true;
			this.fragment.getMainActivity().dbUtils.delete(robot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.fragment.loadRobots();
		this.fragment.deleteDialog.dismiss();
	}
}
