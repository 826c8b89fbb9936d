/*
 * Receives the push service's result for setting tags and alias and logs a message for each result
 * code. On code 0 it records success in preferences under loginId + "setTag".
 */
package com.mitenia.aircleaner.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.NetworkUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.Set;

class PushTagAliasCallback implements TagAliasCallback {
    final MainActivity activity;
    /**
     * Holds the last message built in gotResult.
     */
    String logs;

    PushTagAliasCallback(MainActivity mainActivity) {
        activity = mainActivity;
        logs = "";
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                logs = "Set tag and alias success";
                LogUtil.logDebug(activity.TAG, this.logs);
                // The stored "1" marks that tags and alias were set for this login.
                SharedPrefsUtil.putString(activity.context, activity.loginId + "setTag", "1");
                break;
            case 6002:
                this.logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                LogUtil.logDebug(activity.TAG, this.logs + "         ----------       " + tags.iterator().next().toString());
                // Both paths out of this check break, so an unavailable network only adds a log
                // line and schedules no retry.
                if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                    LogUtil.logDebug(activity.TAG, "-------jpush--netWork--连接失败-");
                    break;
                }
                break;
            default:
                this.logs = "Failed with errorCode = " + code;
                LogUtil.logDebug(activity.TAG, this.logs);
                break;
        }
    }
}
