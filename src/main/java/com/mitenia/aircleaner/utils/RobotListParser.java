/*
 * Volley success handler that turns the robot list reply into GridRobot rows and replaces the
 * stored robot table with them.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.dao.GridRobot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RobotListParser implements Response.Listener<String> {
  RobotListParser(RobotManager owner, DbUtils dbUtils) {
    this.owner = owner;
    this.dbUtils = dbUtils;
  }

  final DbUtils dbUtils;
  final RobotManager owner;

  @Override
  public void onResponse(String response) {
    try {
      JSONObject root = new JSONObject(response);
      JSONArray robots = root.getJSONArray("result");
      List<GridRobot> robotList = new ArrayList<>();
      int i = 0;
      // Each element needs user_id, robotId, name and isValid; one missing field throws
      // JSONException and skips the database step, so the old rows stay.
      while (i < robots.length()) {
        JSONObject robot = robots.getJSONObject(i);
        GridRobot dbRobot = new GridRobot();
        dbRobot.setUserid(String.valueOf(robot.getInt("user_id")));
        dbRobot.setRobotId(robot.getInt("robotId"));
        dbRobot.setRobotname(robot.getString("name"));
        dbRobot.setIsValid(robot.getInt("isValid"));
        dbRobot.setJson(robot.toString());
        // Mark is a random int stored as text, drawn fresh for each row on each refresh.
        dbRobot.setMark(String.valueOf(new Random().nextInt()));
        robotList.add(dbRobot);
        i += 1;
      }
      try {
        // Deleting all rows before saving means the table holds only the latest reply, never a
        // merge with older robots.
        this.dbUtils.deleteAll(GridRobot.class);
        this.dbUtils.saveAll(robotList);
      } catch (DbException e) {
      }
    } catch (JSONException e) {
    }
  }

}
