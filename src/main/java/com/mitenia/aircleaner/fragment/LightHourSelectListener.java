/*
 * Stores the hour picked on the LightFragment wheel in selectedHour and checks the isFirstTouch
 * preference, which LightFragment resets in each onCreateView. On the first wheel move after that
 * reset, it sets the flag to true, copies the fragment's product id and mac into the push
 * preferences, publishes {"light":1} and shows the light's on look. Later moves only record the
 * hour.
 */
package com.mitenia.aircleaner.fragment;

import android.graphics.Color;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class LightHourSelectListener implements OnSelectListener {
    final LightFragment lightFragment;

    LightHourSelectListener(LightFragment f) {
        this.lightFragment = f;
    }

    @Override
    public void onSelect(String hourText) {
        lightFragment.selectedHour = hourText;
        lightFragment.firstTouch = "true".equals(SharedPrefsUtil.getString(lightFragment.context, "isFirstTouch", "false"));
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
