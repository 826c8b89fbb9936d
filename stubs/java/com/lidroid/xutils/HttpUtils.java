// Stand-in for xUtils' HttpUtils: download() fetches the URL into the target file on a thread, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    /**
     * This stub returns nothing, so a started download cannot be cancelled. xUtils returns an
     * HttpHandler for that.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    final long total = connection.getContentLength();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long done = current;
                        handler.post(new Runnable() {
                            public void run() {
                                callback.onLoading(Math.max(total, done), done, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onSuccess(new ResponseInfo<File>(new File(target)));
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }.start();
    }
}
