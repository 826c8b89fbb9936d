/*
 * Static singleton that gives a key-press sound and a short vibration as user feedback. The first
 * getInstance call sets up the vibrator and loads two sounds, and later calls return the same
 * object without using the new context. Both kinds of feedback stay off until setSoundEnabled or
 * setVibrateEnabled turns them on.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import com.mitenia.aircleaner.R;

import java.util.HashMap;

public class SoundAndVibrationHelper {
    private static SoundAndVibrationHelper instance = null;
    private static HashMap soundIds = new HashMap();
    private static SoundPool soundPool = null;
    private static Vibrator vibrator = null;
    private static Context context = null;

    private static boolean soundEnabled = false;
    private static boolean vibrateEnabled = false;

    private SoundAndVibrationHelper() {
    }

    public static SoundAndVibrationHelper getInstance(Context appContext) {
        if (instance == null) {
            instance = new SoundAndVibrationHelper();
            context = appContext;
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pool allows up to five sounds at once on the system stream.
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
            soundIds.put(1, soundPool.load(context, R.raw.keypress_standard, 1));
            soundIds.put(2, soundPool.load(context, R.raw.keypres_spacebar, 1));
        }
        return instance;
    }

    public static void playFeedback() {
        if (soundEnabled) {
            try {
                // Plays sound 2 once at full volume and normal rate; a missing pool or id throws
                // here and is only logged.
                soundPool.play(((Integer) soundIds.get(2)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
            } catch (Exception e) {
                Log.i("errorinfo",e.toString());
            }
        }
        if (vibrateEnabled) {
            vibrator.vibrate(100L);
        }
    }

    public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public static void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling the pool after release makes later play attempts end in the catch instead of
            // touching a released pool.
            soundPool = null;
        }
    }

    public static void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }
}
