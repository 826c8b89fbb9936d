/*
 * Records the hour picked on the DelayFragment wheel and switches the relay on at the first picker
 * move since the screen reset the isDelayFirstTouch preference. That first move sets the flag to
 * true, writes the fragment's product id and mac back to the push preferences, publishes
 * {"relay":1} and shows the on look. Later moves only update selectedHour.
 */
package com.mitenia.aircleaner.fragment;

import android.graphics.Color;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class DelayHourSelectListener implements OnSelectListener {
    final DelayFragment delayFragment;

    DelayHourSelectListener(DelayFragment f) {
        this.delayFragment = f;
    }

    @Override
    public void onSelect(String hourText) {
        delayFragment.selectedHour = hourText;
        delayFragment.delayFirstTouch = "true".equals(SharedPrefsUtil.getString(delayFragment.context, "isDelayFirstTouch", "false"));
        if (!delayFragment.delayFirstTouch) {
            delayFragment.delayFirstTouch = true;
            SharedPrefsUtil.putString(delayFragment.context, "isDelayFirstTouch", "true");
            SharedPrefsUtil.putString(delayFragment.context, "push_puduct_id", delayFragment.productId);
            SharedPrefsUtil.putString(delayFragment.context, "push_mac", delayFragment.mac);
            String msg = "{\"relay\":1}";
            delayFragment.getMainActivity().serviceConnector.publish(msg);
            delayFragment.relayIcon.setBackgroundResource(R.mipmap.status_icon_1);
            delayFragment.relayButton.setBackgroundResource(R.mipmap.indicator_24);
            delayFragment.statusText.setTextColor(Color.parseColor("#ffa727"));
        }
    }
}
