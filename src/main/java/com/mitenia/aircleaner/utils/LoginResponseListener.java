/*
 * Volley success handler for the login request that parses the JSON reply, saves the robot user id
 * and refreshes MainActivity. The service's context must be a MainActivity, because every step
 * after parsing casts it.
 */
package com.mitenia.aircleaner.utils;

import com.android.volley.Response;
import com.mitenia.aircleaner.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
  final UserRegistrationService service;


  LoginResponseListener(UserRegistrationService service) {
    this.service = service;
  }

  // 响应成功的回调方法，将JSON字符串转换为JSONObject并解析
  @Override
  public void onResponse(String jsonString) {
    try {
      // A non-JSON reply or a missing "result" key throws JSONException and skips everything
      // below, the robot fetch included.
      JSONObject response = new JSONObject(jsonString);
      
      // 检查响应中是否包含请求成功的标志
      if (response.getBoolean("result")) {
        // 获取响应中的机器人用户ID
        UserRegistrationService.robotUserId = response.getString("userId");
        LogUtil.logDebug(service.tag, "用户头像------regisisterORlogin------robotuserid--" + UserRegistrationService.robotUserId);
        
        // 更新共享首选项中的机器人用户ID
        SharedPrefsUtil.putString(service.context, "robotuserid", UserRegistrationService.robotUserId);
        
        // 调用MainActivity中的方法来加载设备列表和用户信息，并在新线程中下载用户头像
        ((MainActivity) service.context).loadFamilyDevices();
        ((MainActivity) service.context).loadFamilyInfo();
        // The user face download runs on its own thread through UserFaceDownloadThread.
        new UserFaceDownloadThread(this).start();
      }
      
      // 获取MainActivity的DbUtils实例，并将其用于获取机器人信息
      RobotManager.getInstance(service.context).fetchRobot(((MainActivity) service.context).dbUtils);
    } catch (JSONException e) {
      // JSON解析异常处理
      e.printStackTrace();
    }
  }
}
