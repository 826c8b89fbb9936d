/*
 * Uploads one crash log to the log server on its own thread. It deletes the local file only when
 * the server replies with JSON whose "result" field is the string "true".
 */
package com.mitenia.aircleaner.activity;

import android.text.TextUtils;

import com.mitenia.aircleaner.utils.FileUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class LogUploadThread extends Thread {
    final SplushActivity activity;
    final File logFile;
    LogUploadThread(SplushActivity activity,File logFile){
        this.activity = activity;
        this.logFile = logFile;
    }

    @Override
    public void run() {
        String result = FileUploader.upload(logFile,
                "http://www.server.example:8080/AppServer/servlet/LogFileUploadServlet");
        // A null or empty reply keeps the file, so the next onCreate scan will pick it up again.
        if(!TextUtils.isEmpty(result))
            try {
                JSONObject jobject = new JSONObject(result);
                // A reply without "result" throws JSONException, which is logged and keeps the
                // file.
                String ok = jobject.getString("result");
                if("true".equals(ok)){
                    logFile.delete();
                    //upload ok then delete the log file
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
