/*
 * Background worker that authorizes an activation token on the remote key API and, on a 200 reply,
 * saves a matching Device record marked as owned. The device details do not come from the reply
 * but from preferences stored earlier under keys built from the product id and the token. Errors
 * only get printed, and non-200 replies do nothing.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import com.mitenia.aircleaner.dao.Device;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class KeyAuthorizeThread extends Thread {
    final String activeToken;
    final Context context;
    KeyAuthorizeThread(String activeToken,Context context) {
        super();
        this.activeToken = activeToken;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            byte[] body = ("active_token=" + this.activeToken +
                    SharedPrefsUtil.getString(this.context, "login_id", "") + SharedPrefsUtil.getString(this.context, "password", "")).getBytes();
            HttpURLConnection connection = (HttpURLConnection)new URL("https://api.easylink.io/v1/key/authorize").openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            // The auth header token is read from the preference key formed by the login id plus
            // "loginToken".
            connection.setRequestProperty("Authorization", "token " + SharedPrefsUtil.getString(this.context, SharedPrefsUtil.getString(this.context, "login_id", "") + "loginToken", ""));
            connection.setRequestProperty("X-Application-Id", "YOUR_EASYLINK_APP_ID");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                DeviceApiHelper helper = new DeviceApiHelper(this.context);
                // Product id and MAC come from fixed keys, while name, room and room image use
                // per-device keys.
                String productId = SharedPrefsUtil.getString(this.context, "product_name_product_id", "");
                String mac = SharedPrefsUtil.getString(this.context, "product_name_mac", "");
                // Per-device keys join a prefix, the product id, a slash and the lowercased token,
                // so product "p1" with token "AB" reads "product_namep1/ab".
                String name = SharedPrefsUtil.getString(this.context, "product_name" + productId + "/" + this.activeToken.toLowerCase(), "");
                String room = SharedPrefsUtil.getString(this.context, "location" + productId + "/" + this.activeToken.toLowerCase(), "");
                String roomImage = SharedPrefsUtil.getString(this.context, "roomimage" + productId + "/" + this.activeToken.toLowerCase(), "");
                Device device = new Device();
                device.setName(name);
                device.setProductid(productId);
                device.setMac(mac);
                device.setRoom(room);
                device.setRoomimage(roomImage);
                // Ownership is stored as the text "true", not as a boolean.
                device.setIsowner("true");
                // DeviceApiHelper is built and addDevice runs on this worker thread.
                helper.addDevice(device);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
             e.printStackTrace();

        }
    }
}
