/*
 * Background worker that activates a device on the remote device API and, on a 200 reply, goes
 * straight on to the authorize step. It reads the product id, shared secret and login details from
 * SharedPrefsUtil, so those preferences must be stored before start is called. A failed or non-200
 * call ends quietly, and any exception is only printed.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class DeviceActivateThread extends Thread {
    final Context context;
    final String bssid;
  DeviceActivateThread(Context context, String bssid) {
    super();
    this.context = context;
    this.bssid = bssid;
  }

  @Override
  public void run() {
    try {
      String secret = SharedPrefsUtil.getString(this.context, "secret", "");
      // The device token is the lowercase hex MD5 of the bssid followed by the secret, so bssid
      // "ab" with secret "x" hashes "abx".
      String deviceToken = Md5Util.md5(this.bssid + secret);
      byte[] requestBody = ("product_id=" + SharedPrefsUtil.getString(this.context, "product_id", "")+
              "&bssid=" + this.bssid + "&device_token=" + deviceToken + "&user_token=" + this.bssid +
              SharedPrefsUtil.getString(this.context, "login_id", "") +
              SharedPrefsUtil.getString(this.context, "password", "")).getBytes();
      HttpURLConnection connection = (HttpURLConnection)new URL("https://api.easylink.io/v1/device/activate").openConnection();
      connection.setConnectTimeout(5000);
      connection.setRequestMethod("POST");
      // The token's preference key is built from the login id, so login id "u1" reads key
      // "u1loginToken".
      connection.setRequestProperty("Authorization", "token "
              + SharedPrefsUtil.getString(this.context,SharedPrefsUtil.getString(this.context, "login_id", "") + "loginToken", ""));
      connection.setRequestProperty("X-Application-Id", "YOUR_EASYLINK_APP_ID");
      connection.setDoOutput(true);
      OutputStream outputStream = connection.getOutputStream();
      outputStream.write(requestBody);
      // Reading the response code completes the exchange, and only a 200 calls
      // EasyLinkTasks.authorizeDevice, which starts a second thread.
      int responseCode = connection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
          EasyLinkTasks.authorizeDevice(this.context, this.bssid);
          return;
      } else {
          return;
      }

    } catch (MalformedURLException e) {
        e.printStackTrace();
        return;
    } catch (ProtocolException e) {
        e.printStackTrace();
        return;
    } catch (Exception e) {
        e.printStackTrace();
        return;
    }
  }
}
