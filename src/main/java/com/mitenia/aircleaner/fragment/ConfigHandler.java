/*
 * Handler bound to the looper of the thread that builds the fragment, so handleMessage runs there.
 * It receives the message that ConfigThread sends once device setup is done. Only message 0 has an
 * effect, and it finishes the flow and moves to the device list.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class ConfigHandler extends Handler
{
    final ConfigPlaceFragment fragment;

    ConfigHandler(ConfigPlaceFragment placeFragment)
    {
        fragment = placeFragment;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                Toast.makeText(fragment.context, "配置成功", Toast.LENGTH_SHORT).show();
                // Stores "1" under "getdevice" before the page changes, so this value is written
                // even if the navigation that follows fails.
                SharedPrefsUtil.putString(fragment.context,"getdevice", "1");
                this.fragment.getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
                this.fragment.pushFragment(new DeviceManageFragment(fragment.context));
                break;
            default:
                break;
        }
    }
}
