/*
 * Static entry points that each start a new background thread for one remote key or device call
 * and return at once, with no result for the caller. activateDevice also leads to authorizeDevice
 * when activation returns 200.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

public class EasyLinkTasks {

  public static void fetchKeyInfo(Context context) {
    new KeyInfoFetchThread(context).start();

  }

  public static void activateDevice(Context context, String bssid) {
    new DeviceActivateThread(context, bssid).start();
  }

  public static void authorizeDevice(Context context, String bssid) {
    new DeviceAuthorizeThread(context, bssid).start();
  }

  public static void authorizeKey(Context context, String activeToken) {
    new KeyAuthorizeThread(activeToken, context).start();
  }
  
}
