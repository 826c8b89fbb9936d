/*
 * Background worker that looks up key info for the logged-in user with the Apache HTTP client and
 * stores the first returned id under the "user_id" preference. The login token goes in the query
 * string and a fixed token in the Authorization header. Any failure leaves "user_id" unchanged.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.ProtocolException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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
            DefaultHttpClient client = new DefaultHttpClient();
            // The token comes from the key formed by the login id plus "loginToken", for example
            // "u1loginToken".
            String url = "http://api.easylink.io/v1/key/info?token="
                    + SharedPrefsUtil.getString(this.context, SharedPrefsUtil.getString(
                    this.context, "login_id","") + "loginToken", "");
            HttpPost post = new HttpPost(url);
            post.addHeader("Authorization", "token YOUR_EASYLINK_TOKEN");
            post.addHeader("X-Application-Id", "YOUR_EASYLINK_APP_ID");
            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 skips parsing entirely.
            if (statusCode == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                try {
                    // The reply must be a JSON array whose first element is an object; an empty
                    // array or any other shape throws JSONException, and nothing is saved.
                    JSONObject authKey = (JSONObject) new JSONArray(result).get(0);
                    String id = authKey.getString("id");
                    SharedPrefsUtil.putString(this.context, "user_id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        } catch (ProtocolException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
