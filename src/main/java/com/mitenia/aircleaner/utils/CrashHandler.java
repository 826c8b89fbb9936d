package com.mitenia.aircleaner.utils;

import android.content.Context;

/**
 * Crash handler of the application: writes each uncaught exception to a log file through
 * CrashLogWriter, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;

    String tag = "AppManager";
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // A second init (a new Application in the same process) must not chain to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The writer runs on its own thread, and the earlier handler is called right away without
        // waiting for it.
        new CrashLogWriter(this, ex.toString() + "\r\n", ex.getStackTrace()).start();
        // With no earlier handler, nothing is called after the write starts.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
