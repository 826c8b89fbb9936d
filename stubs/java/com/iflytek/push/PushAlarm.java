// Stand-in for the iFlytek push SDK's keep-alive alarm: nothing to do when it fires.
package com.iflytek.push;

public class PushAlarm {
    public void onAlarm() {
    }
}
