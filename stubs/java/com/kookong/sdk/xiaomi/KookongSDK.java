// Stand-in for the Kookong SDK's entry point: there is no vendor account to register with.
package com.kookong.sdk.xiaomi;

import android.content.Context;

public class KookongSDK {
    public static void init(Context context) {
    }
}
