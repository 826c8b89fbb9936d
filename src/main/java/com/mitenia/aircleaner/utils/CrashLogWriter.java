/*
 * A thread that appends a crash report to a new file named crash-<millis>.log in external storage.
 * The report has a header line with the device model, SDK level and release, then the message and
 * each stack frame.
 */
package com.mitenia.aircleaner.utils;

import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

class CrashLogWriter extends Thread {
    final CrashHandler handler;
    final String message;
    final StackTraceElement[] stackTrace;

    CrashLogWriter(CrashHandler handler, String message, StackTraceElement[] stackTrace) {
        this.handler = handler;
        this.message = message;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        // Gives this thread a Looper and message queue, which Android APIs that need a Looper
        // require.
        Looper.prepare();
        File file = new File(Environment.getExternalStorageDirectory(), "crash-" + System.currentTimeMillis() + ".log");
        Log.d(this.handler.tag, "-----getAbsolutePath-------" + file.getAbsolutePath());
        // Any exception while opening or writing the file is swallowed, and no report is left.
        try {
            FileOutputStream fos = new FileOutputStream(file, true);
            StringBuilder sb = new StringBuilder();
            sb.append("Product Model: ");
            sb.append(Build.MODEL);
            sb.append(",");
            sb.append(Build.VERSION.SDK);
            sb.append(",");
            sb.append(Build.VERSION.RELEASE);
            sb.append("\r\n");
            fos.write((sb.toString() + this.message).getBytes());
            // Frames are written back to back, with no separator between them.
            for (int i = 0; i < this.stackTrace.length; i++) {
                fos.write(this.stackTrace[i].toString().getBytes());
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
        // Blocks here processing this thread's message queue, so the thread does not end on its
        // own after writing.
        Looper.loop();
    }
}
