/*
 * Volley success listener for adding a robot. It shows a success toast and reloads MainActivity's
 * device list, then reads the server-assigned integer "robotId". That id goes into the "robotId"
 * preference, which the alter and delete requests read, and into the GridRobot row saved with
 * DbUtils. Parse and database errors only print stack traces.
 */
package com.mitenia.aircleaner.utils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.dao.GridRobot;

import org.json.JSONException;
import org.json.JSONObject;

class RobotAddResponseListener implements com.android.volley.Response.Listener {
    final RobotManager manager;
    final GridRobot robot;
    final DbUtils db;

    RobotAddResponseListener(RobotManager manager, GridRobot robot, DbUtils db) {
        this.manager = manager;
        this.robot = robot;
        this.db = db;
    }

    @Override
    public void onResponse(Object response) {
        handleAddSuccess((String) response);
    }

    public void handleAddSuccess(String response) {
        // The toast and first reload run before parsing, so they happen even if the reply is
        // unreadable.
        ToastUtil.showToast((MainActivity)manager.context, "机器管家配置成功");
        ((MainActivity)manager.context).loadFamilyDevices();
        try {
            JSONObject jsonobject = new JSONObject(response);
            // Stored as text; RobotAlterRequest and RobotDeleteRequest fall back to "1" while this
            // key is missing.
            SharedPrefsUtil.putString(manager.context,"robotId",String.valueOf(jsonobject.getInt("robotId")));
            // The id must be set before db.save so the stored row carries the server id.
            robot.setRobotId(jsonobject.getInt("robotId"));
            // On a DbException the preference already holds the new id, but no row is saved.
            db.save(robot);
            //刷新fragment视图信息
            ((MainActivity)manager.context).loadFamilyDevices();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
