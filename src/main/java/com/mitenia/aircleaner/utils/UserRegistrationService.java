/*
 * Singleton that sends registration or login posts through a Volley queue and hands the replies to
 * LoginResponseListener. Only the first getInstance call creates the instance and queue and fixes
 * the context, and later contexts are ignored. Login replies then store the robot user id and
 * refresh MainActivity.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class UserRegistrationService {
  // 单例实例和请求队列
  private static RequestQueue requestQueue = null;
  private static UserRegistrationService instance = null;
  
  // 用户相关数据
  static String robotUserId = "";
  /**
   * This context must be a MainActivity, because the login listener casts it.
   */
  Context context;
  private String registerUrl = "http://register.example:8080/server/servlet/RegisterUser";
  
  // 日志标签
  String tag = "HttpUserService";
  
  // 类构造函数，使用懒汉式单例模式
  private UserRegistrationService(Context context) {
    this.context = context; // 保存上下文
    requestQueue = Volley.newRequestQueue(context); // 初始化Volley请求队列
  }

  // 获取单例实例的公共静态方法
  public static UserRegistrationService getInstance(Context context) {
    if (instance == null) {
      instance = new UserRegistrationService(context);
    }
    return instance;
  }

  // 私有方法，用于处理注册或登录逻辑
  private void registerOrLogin(String account, String action) {
    // Volley calls LoginResponseListener with the reply on the main thread, and failures go to a
    // handler that drops them.
    LogUtil.logDebug(tag, "用户头像------regisisterORlogin--------");
    
    // 创建注册请求，请求参数由RegistrationRequest.getParams()提供
    RegistrationRequest request = new RegistrationRequest(this, Request.Method.POST, registerUrl, new LoginResponseListener(this), new NoOpRegistrationErrorListener(this), account, action);
    
    // 将请求添加到请求队列中
    requestQueue.add(request);
  }

  // 公共方法，用于用户登录
  public void login(String phone) {
    registerOrLogin(phone, "login");
  }
}
