/*
 * Static entry point for push. The class initialiser fetches the client once from PushFactory.
 * Each init overload starts the push core with the same arguments and then forwards them to the
 * client, if one was found. Logging is switched through PushLog.
 */
package com.iflytek.push;

import android.content.Context;

import com.iflytek.push.api.PushClient;
import com.iflytek.push.core.PushStarter;
import com.iflytek.push.log.PushLog;

/**
 * 推送入口类
 */
public final class PushManager
{
  
  private static PushClient pushInstance = null;

  static
  {
      pushInstance = PushFactory.getPushInstance();
  }
  
  public static void init(Context context)
  {
      PushStarter.start(context);
      // The client is null when its implementation class could not be loaded, but PushStarter
      // still runs.
      if(pushInstance != null)
      {
          pushInstance.init(context);
      }
  }
  
  public static void init(Context context, String host, String bustype)
  {
      PushStarter.start(context, host, bustype);
      if(pushInstance != null)
      {
          pushInstance.init(context, host, bustype);
      }
  }
  
  /**
   * 设置log开关，true为打开，false关闭
   */
  public static void setLogEnabled(boolean open)
  {
      PushLog.setEnabled(open);
  }

}
