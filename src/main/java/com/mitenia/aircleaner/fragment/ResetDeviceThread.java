/*
 * Sends the device reset request off the UI thread. It reads the device's mac, product id and
 * secret, plus the login token, from shared preferences. It form-encodes these into the body,
 * posts it to the easylink reset endpoint, and then reads the reply. Its owner is a
 * ResetClickListener, whose fragment's context serves both the preference lookups and the toast.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.Md5Util;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Posts a reset of the device the cleaner screen opened (push_mac, push_puduct_id, the stored secret) with the
 * login token, and shows a toast only on HTTP 200.
 */
class ResetDeviceThread extends Thread {
    ResetDeviceThread(ResetClickListener resetClickListener) {
        owner=resetClickListener;
    }

    /**
     * owner.owner.context is cast to MainActivity for the toast, so it must be that activity.
     */
    final ResetClickListener owner;

    @Override
    public void run() {
        try {
            String mac=SharedPrefsUtil.getString(owner.owner.context,"push_mac","");
            // deviceToken is the MD5 of mac followed directly by secret, with no separator, so
            // both values must match what the server expects.
            String deviceToken= Md5Util.md5(mac+SharedPrefsUtil.getString(owner.owner.context,"secret",""));
            // The body is a form string such as product_id=P&bssid=M&device_token=T, with each
            // value inserted exactly as stored. getBytes uses the platform default charset.
            byte[] body=("product_id="+SharedPrefsUtil.getString(owner.owner.context,"push_puduct_id","")+"&bssid="+ mac+"&device_token="+deviceToken).getBytes();
            URL url = new URL("https://api.easylink.io/v1/device/reset");//创建URL对象
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();//获得http连接
            conn.setConnectTimeout(5000);//设置超时
            conn.setRequestMethod("POST");//设置请求方法
            // The token is stored under the login_id followed by loginToken, so an id of 42 reads
            // the key 42loginToken.
            conn.setRequestProperty("Authorization", "token " + SharedPrefsUtil.getString(owner.owner.context, SharedPrefsUtil.getString(owner.owner.context, "login_id", "") + "loginToken", ""));//设置Header参数
            conn.setRequestProperty("X-Application-Id", "YOUR_APPLICATION_ID");//设置Header参数
            conn.setDoOutput(true);//设置请求写入
            // Getting the output stream opens the connection, so every header above must be set
            // before this call. getResponseCode then completes the request and reads the status.
            OutputStream os = conn.getOutputStream();//获得输出流
            os.write(body);//写参数

            //************************获取返回信息****************************************************************
            int responseCode = conn.getResponseCode();
            // A 403 reply is drained from the error stream and closed, and its text is not shown.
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
            // Any status other than 403 or 200 falls through with no action.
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
                        // This is in the finally block, so the toast still appears with the
                        // partial text if reading fails.
                        ToastUtil.showToast((MainActivity)owner.owner.context, "设备重置成功"+stringBuilder.toString());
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
            // Any other failure, such as a timeout or no connection, ends the thread after
            // printing the trace.
            e.printStackTrace();
        }
    }
}
