// Stand-in for the JPush SDK's JPushInterface: no push service; setTags reports success with the given tags.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * Answers at once on the caller's thread with code 0, unlike the SDK, which answers later from
     * its own thread.
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(0, null, tags);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
