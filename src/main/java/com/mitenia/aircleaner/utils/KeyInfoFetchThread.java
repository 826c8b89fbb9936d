package com.mitenia.aircleaner.utils;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.ProtocolException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KeyInfoFetchThread extends Thread{
    final Context context;
    KeyInfoFetchThread(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void run() {
        try {
            DefaultHttpClient clientLocal = new DefaultHttpClient();
            String url = "http://api.easylink.io/v1/key/info?token="
                    + SharedPrefsUtil.getString(this.context, SharedPrefsUtil.getString(
                    this.context, "login_id","") + "loginToken", "");
            HttpPost postLocal = new HttpPost(url);
            postLocal.addHeader("Authorization", "token YOUR_EASYLINK_TOKEN");
            postLocal.addHeader("X-Application-Id", "YOUR_EASYLINK_APP_ID");
            HttpResponse responseLocal = clientLocal.execute(postLocal);
            int i = responseLocal.getStatusLine().getStatusCode();
            if (i == 200) {
                String result = EntityUtils.toString(responseLocal.getEntity());
                try {
                    JSONObject authKey = (JSONObject) new JSONArray(result).get(0);
                    String id = authKey.getString("id");
                    SharedPrefsUtil.putString2(this.context, "user_id", id);
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            return;
        } catch (MalformedURLException localMalformedURLException) {
            localMalformedURLException.printStackTrace();
            return;
        } catch (ProtocolException localProtocolException) {
            localProtocolException.printStackTrace();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
