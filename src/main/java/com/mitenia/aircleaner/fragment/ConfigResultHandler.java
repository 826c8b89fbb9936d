/*
 * Finishes device configuration on the UI side: EasyLinkConfigFragment creates it as
 * configHandler, and ConfigWaitThread sends message 0 after the key step and a short wait.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class ConfigResultHandler extends Handler {

    final EasyLinkConfigFragment fragment;

    ConfigResultHandler(EasyLinkConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any code other than 0 is ignored, and 0 is the only value ConfigWaitThread sends.
        switch (msg.what) {
            case 0:
                Toast.makeText(fragment.context, "配置成功", Toast.LENGTH_SHORT).show();
                SharedPrefsUtil.putString(fragment.context, "getdevice","1");
                fragment.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                fragment.pushFragment(new DeviceManageFragment(fragment.context));
                break;
        }
    }
}
