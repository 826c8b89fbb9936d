/*
 * Minute counterpart of LightHourSelectListener, sharing the isFirstTouch preference so only the
 * first move of either wheel on a visit turns the light on. Every move stores the text in
 * selectedMinute and logs the flag value. The first move also sets the flag, writes the fragment's
 * product id and mac into the push preferences, publishes {"light":1} and updates the switch, icon
 * and status colour.
 */
package com.mitenia.aircleaner.fragment;

import android.graphics.Color;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class LightMinuteSelectListener implements OnSelectListener {
    final LightFragment lightFragment;

    LightMinuteSelectListener(LightFragment f) {
        this.lightFragment = f;
    }

    @Override
    public void onSelect(String minuteText) {
        lightFragment.selectedMinute = minuteText;
        lightFragment.firstTouch = SharedPrefsUtil.getString(lightFragment.context, "isFirstTouch", "false").equals("true");
        LogUtil.logDebug(lightFragment.logTag, "isFirsTou  minute" + lightFragment.firstTouch);
        if (!lightFragment.firstTouch) {
            lightFragment.firstTouch = true;
            SharedPrefsUtil.putString(lightFragment.context, "isFirstTouch", "true");
            SharedPrefsUtil.putString(lightFragment.context, "push_puduct_id", lightFragment.productId);
            SharedPrefsUtil.putString(lightFragment.context, "push_mac", lightFragment.mac);
            String msg = "{\"light\":1}";
            lightFragment.getMainActivity().serviceConnector.publish(msg);
            lightFragment.lightIcon.setBackgroundResource(R.mipmap.status_icon_good_24);
            lightFragment.lightSwitch.setBackgroundResource(R.mipmap.indicator_24);
            lightFragment.statusText.setTextColor(Color.parseColor("#ffa727"));
        }
    }
}
