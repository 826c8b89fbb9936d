/*
 * Background worker that sends the device authorize request with the same form body and headers as
 * the activate step, then ignores the reply. DeviceActivateThread starts it through EasyLinkTasks
 * only after activation returns 200. Nothing reports the outcome back, and any error is only
 * printed.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class DeviceAuthorizeThread extends Thread{
    final Context context;
    final String bssid;
    DeviceAuthorizeThread(Context context, String bssid) {
        super();
        this.context = context;
        this.bssid = bssid;
    }

    @Override
    public void run() {
        try {
            String secret = SharedPrefsUtil.getString(this.context, "secret", "");

            // The token rule matches activation: hex MD5 of the bssid plus the stored secret, so
            // both requests carry the same device_token.
            String deviceToken = Md5Util.md5(this.bssid + secret);

            byte[] body = ("product_id=" + SharedPrefsUtil.getString(this.context, "product_id", "")
                    + "&bssid=" + this.bssid + "&device_token=" + deviceToken + "&user_token=" + this.bssid
                    + SharedPrefsUtil.getString(this.context, "login_id", "") + SharedPrefsUtil.getString(this.context, "password", ""))
                    .getBytes();

            HttpURLConnection connection = (HttpURLConnection)new URL(
                    "https://api.easylink.io/v1/device/authorize").openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization",
                    "token " + SharedPrefsUtil.getString(this.context, SharedPrefsUtil.getString(this.context, "login_id", "") + "loginToken", ""));

            connection.setRequestProperty("X-Application-Id", "YOUR_EASYLINK_APP_ID");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            // The response code is read only so the connection sends the body and waits for the
            // server; its value is thrown away.
            connection.getResponseCode();
            return;

         } catch (MalformedURLException e){
            e.printStackTrace();
         } catch (ProtocolException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
