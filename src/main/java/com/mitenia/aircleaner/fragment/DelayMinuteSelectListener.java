/*
 * Minute counterpart of DelayHourSelectListener: it stores the picked text in selectedMinute and
 * shares the isDelayFirstTouch preference with the hour listener. Because of that shared flag,
 * only whichever wheel moves first on a visit publishes {"relay":1}. That first move also sets the
 * flag, copies the fragment's product id and mac into the push preferences and shows the relay's
 * on look.
 */
package com.mitenia.aircleaner.fragment;

import android.graphics.Color;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import wheel.mywheel.OnSelectListener;

class DelayMinuteSelectListener implements OnSelectListener {
    final DelayFragment delayFragment;

    DelayMinuteSelectListener(DelayFragment f) {
        this.delayFragment = f;
    }

    @Override
    public void onSelect(String minuteText) {
        delayFragment.selectedMinute = minuteText;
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
