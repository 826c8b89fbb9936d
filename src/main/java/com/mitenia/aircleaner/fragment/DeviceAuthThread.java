/*
 * Runs one POST to the easylink device authorization endpoint off the UI thread. It is started
 * with a SyncClickListener whose fragment supplies the Context for both the preference lookups and
 * the toast. The login token is read from shared preferences under a key built from the stored
 * login_id. On HTTP 200 the response body is shown in a toast on the main activity. A 403 body is
 * read and then dropped, and any other status or any exception ends the run with at most a stack
 * trace.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

class DeviceAuthThread extends Thread {
    DeviceAuthThread(SyncClickListener syncClickListener) {
        owner=syncClickListener;
    }

    /**
     * owner.owner.context must be the MainActivity, because the success path casts it to that
     * type.
     */
    final SyncClickListener owner;

    @Override
    public void run() {
        try {
            URL url = new URL("https://api.easylink.io/v1/device/authorization/devices");//创建URL对象
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();//获得http连接
            conn.setConnectTimeout(5000);//设置超时
            conn.setRequestMethod("POST");//设置请求方法
            // The token key is the stored login_id followed directly by loginToken, so a login_id
            // of 42 reads the key 42loginToken.
            conn.setRequestProperty("Authorization", "token " + SharedPrefsUtil.getString(owner.owner.context, SharedPrefsUtil.getString(owner.owner.context, "login_id", "") + "loginToken", ""));//设置Header参数
            conn.setRequestProperty("X-Application-Id", "YOUR_APPLICATION_ID");//设置Header参数
            // getResponseCode below connects and sends the request, so no separate connect call is
            // made.
            conn.setDoOutput(true);//设置请求写入

            //************************获取返回信息****************************************************************
            int responseCode = conn.getResponseCode();
            // On 403 the error stream is read to its end and closed, but the text is not used.
            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                InputStream inputStream = conn.getErrorStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream=conn.getInputStream();
                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder=new StringBuilder();
                String line=null;
                try {
                    while ((line=bufferedReader.readLine())!=null) {
                        stringBuilder.append(line+"\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The toast is built in the finally block, so it still appears with
                        // whatever was read even if readLine throws.
                        ToastUtil.showToast((MainActivity)owner.owner.context, "可授权设备"+stringBuilder.toString());
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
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
