/*
 * Background HTTP worker that IzwApiClient starts for one request and that passes the response
 * text to an HttpCallback. For GET the body becomes the query string, and for POST it is written
 * as the request body. A 200 reads the normal stream and calls onSuccess, any other code reads the
 * error stream and calls onFailure, and both run on this worker thread, not the UI thread.
 */
package com.mitenia.aircleaner.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpRequestThread extends Thread {
  final String url;
  final String method;
  final String body;
  final HttpCallback callback;
  final IzwApiClient owner;
  HttpURLConnection connection = null;

  HttpRequestThread(IzwApiClient owner, String url, String method,
                    String body, HttpCallback callback) {
    super();
    this.owner = owner;
    this.url = url;
    this.method = method;
    this.body = body;
    this.callback = callback;

  }

  @Override
  public void run() {
    StringBuilder builder = null;
    try {
        String requestUrl = this.url;
        if ("GET".equals(this.method)) {
            // An empty body leaves the URL as it is, so no bare question mark is added.
            if (!TextUtils.isEmpty(this.body)) {
                requestUrl = this.url + "?" + this.body;
            }
        }
        this.connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        this.connection.setRequestMethod(this.method);
        // Connecting and reading each wait up to 15 seconds before an exception ends the request.
        this.connection.setConnectTimeout(15000);
        this.connection.setReadTimeout(15000);
        byte[] bodyBytes = this.body.getBytes();
        this.connection.setRequestProperty("Authorization", "YOUR_SERVER_AUTH_TOKEN");
        if ("POST".equals(this.method)) {
            this.connection.setDoOutput(true);
            OutputStream os = this.connection.getOutputStream();
            os.write(bodyBytes);
            os.flush();
            os.close();
        }
        int responseCode = this.connection.getResponseCode();
        builder = new StringBuilder();
        String line;
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream is = this.connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                // Each line keeps a trailing newline, so a one-line reply ok reaches the callback
                // as ok followed by a newline.
                builder.append(line + "\n");
            }
            this.callback.onSuccess(builder.toString());
            return;
        }
        InputStream es = this.connection.getErrorStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(es));
        while((line = reader.readLine()) != null){
            builder.append(line + "\n");
        }
        this.callback.onFailure(builder.toString());
        return;
    }  catch (Exception e){
        // On an exception neither callback runs, so the caller gets no signal for network or read
        // failures.
        e.printStackTrace();

    } finally {
        // The finally block disconnects after the success, failure and exception paths alike.
        if (this.connection != null) {
            try {
                this.connection.disconnect();
            } catch (Exception e) {
                this.connection = null;
            }
        }
    }
  }
}
