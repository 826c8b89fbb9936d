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
    KeyAuthorizeThread(String paramString,Context paramContext) {
        super();
        this.activeToken = paramString;
        this.context = paramContext;
    }

    @Override
    public void run() {
        try {
            byte[] localObject = ("active_token=" + this.activeToken +
                    SharedPrefsUtil.getString(this.context, "login_id", "") + SharedPrefsUtil.getString(this.context, "password", "")).getBytes();
            HttpURLConnection localHttpURLConnection = (HttpURLConnection)new URL("https://api.easylink.io/v1/key/authorize").openConnection();
            localHttpURLConnection.setConnectTimeout(5000);
            localHttpURLConnection.setRequestMethod("POST");
            localHttpURLConnection.setRequestProperty("Authorization", "token " + SharedPrefsUtil.getString(this.context, SharedPrefsUtil.getString(this.context, "login_id", "") + "loginToken", ""));
            localHttpURLConnection.setRequestProperty("X-Application-Id", "YOUR_EASYLINK_APP_ID");
            localHttpURLConnection.setDoOutput(true);
            localHttpURLConnection.getOutputStream().write(localObject);
            if (localHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                DeviceApiHelper localDeviceApiHelper = new DeviceApiHelper(this.context);
                String productId = SharedPrefsUtil.getString(this.context, "product_name_product_id", "");
                String str1 = SharedPrefsUtil.getString(this.context, "product_name_mac", "");
                String str2 = SharedPrefsUtil.getString(this.context, "product_name" + productId + "/" + this.activeToken.toLowerCase(), "");
                String str3 = SharedPrefsUtil.getString(this.context, "location" + productId + "/" + this.activeToken.toLowerCase(), "");
                String str4 = SharedPrefsUtil.getString(this.context, "roomimage" + productId + "/" + this.activeToken.toLowerCase(), "");
                Device localDevice = new Device();
                localDevice.setName(str2);
                localDevice.setProductid(productId);
                localDevice.setMac(str1);
                localDevice.setRoom(str3);
                localDevice.setRoomimage(str4);
                localDevice.setIsowner("true");
                localDeviceApiHelper.addDevice(localDevice);
            }
        } catch (MalformedURLException localMalformedURLException) {
            localMalformedURLException.printStackTrace();
        } catch (ProtocolException localProtocolException) {
            localProtocolException.printStackTrace();
        } catch (Exception localException) {
             localException.printStackTrace();

        }
    }
}
