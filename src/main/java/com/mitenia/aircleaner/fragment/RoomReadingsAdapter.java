/*
 * Binds the fragment's devices list to list rows. Each row is a SlideView that wraps
 * item_cell_facility2 and keeps a DeviceViewHolder in its tag. For each device it sets the room
 * name and picture, then shows PM2.5, temperature and humidity readings from shared preferences.
 * Each reading is stored under productId + "/" + mac + loginId plus a suffix, with a matching
 * "time_" entry for when it was stored. A reading whose time the fragment judges older than 25
 * minutes is blanked and shown as zero with its icon hidden. Click listeners for room editing, the
 * PM warning and room clearing are attached on every bind.
 */
package com.mitenia.aircleaner.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.deletelistview.SlideView;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class RoomReadingsAdapter extends BaseAdapter {

    final AirConditionFragment fragment;

    RoomReadingsAdapter(AirConditionFragment airConditionFragment) {
        this.fragment = airConditionFragment;
    }

    @Override
    public int getCount() {
        // The count is read live from the fragment's list, so any change to that list needs
        // notifyDataSetChanged.
        return this.fragment.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids do not follow a device when the list is
        // reloaded.
        return (long) position;
    }

    @Override
    public View getView(int index, View itemView, ViewGroup viewGroup) {
        // Recycled views are always the SlideView that this method returned earlier, so the cast
        // holds.
        SlideView slideView = (SlideView) itemView;
        if (slideView == null) {
            itemView = View.inflate(this.fragment.context, R.layout.item_cell_facility2, null);
            slideView = new SlideView(this.fragment.context);
            // The inflated layout becomes the SlideView's content, and the SlideView is what the
            // list receives.
            slideView.setContentView(itemView);
            // The holder is stored on the fragment field rowHolder and every
            // following line reads it from there, so this method must finish before another row is
            // bound.
            this.fragment.rowHolder = new DeviceViewHolder(this.fragment, itemView);
            // The slide listener is attached only when the view is created and stays with the view
            // when it is recycled.
            slideView.setOnSlideListener(new SlideStateListener(this));
            slideView.setTag(this.fragment.rowHolder);
        } else {
            // A recycled row reuses its holder from the tag, so no findViewById runs again.
            this.fragment.rowHolder = (DeviceViewHolder) slideView.getTag();
        }
        Device device = (Device) this.fragment.devices.get(index);
        // A recycled view may have been left slid open while showing another device, so reset is
        // called on every bind.
        device.slideView = slideView;
        device.slideView.reset();
        if (TextUtils.isEmpty(device.getRoom())) {
            this.fragment.rowHolder.roomName.setText("其他");
        } else {
            this.fragment.rowHolder.roomName.setText(device.getRoom());
        }
        String productId = device.getProductid();
        String mac = device.getMac();
        // A null or unknown roomimage falls through to picture_default.
        if ("main_bed".equals(device.getRoomimage())) {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_bedroom);
        } else if ("toliet".equals(device.getRoomimage())) {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_toliet);
        } else if ("livingroom".equals(device.getRoomimage())) {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_livingroom);
        } else if ("kitchen".equals(device.getRoomimage())) {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_kitchen);
        } else if ("car".equals(device.getRoomimage())) {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_car);
        } else {
            this.fragment.rowHolder.roomIcon.setBackgroundResource(R.mipmap.picture_default);
        }
        this.fragment.rowHolder.roomIcon.setOnClickListener(new RoomEditClickListener(this, productId, mac, device));
        // All reading areas and the warning are turned off first, so a recycled row keeps nothing
        // from the device it showed before.
        this.fragment.rowHolder.pmLayout.setVisibility(View.GONE);
        this.fragment.rowHolder.tempLayout.setVisibility(View.GONE);
        this.fragment.rowHolder.humLayout.setVisibility(View.GONE);
        this.fragment.rowHolder.pmWarningIcon.setVisibility(View.GONE);
        this.fragment.rowHolder.pmLayout.setOnClickListener(null);
        // The age check gets "HH:mm" strings, for example "07:30", as the readings' times are
        // stored.
        String nowTime = new SimpleDateFormat("HH:mm").format(new Date());
        // For example, productId "p1", mac "AA" and loginId "7" give the key "p1/AA7time_pm". A
        // missing time defaults to "00:00".
        String timePm = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "time_pm", "00:00");
        // A stale reading is overwritten with "", so the read below takes the empty branch.
        if (this.fragment.isMoreThan25Minutes(nowTime, timePm)) {
            SharedPrefsUtil.putString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "pm", "");
        }
        String pmValue = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "pm", "");
        // INVISIBLE keeps the icon's space, so the "0" stays in the same place as a real reading.
        if (TextUtils.isEmpty(pmValue)) {
            this.fragment.rowHolder.pmLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.pmIcon.setVisibility(View.INVISIBLE);
            this.fragment.rowHolder.pmText.setText("0");
        } else {
            this.fragment.rowHolder.pmLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.pmIcon.setVisibility(View.VISIBLE);
            // The stored PM2.5 text is parsed as an int, so it must be whole-number text.
            int pmVal = Integer.parseInt(pmValue);
            // The bands are 0–50 → g1, 51–100 → g2, 101–150 → g3, 151–200 → g4 and 201–250 → g5.
            // Anything else, including negative values, gets g6. For example, 75 gives g2 and 300
            // gives g6.
            if ((pmVal > 0 && pmVal < 51) || pmVal == 0) {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g1);
            } else if (pmVal > 50 && pmVal < 101) {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g2);
            } else if (pmVal > 100 && pmVal < 151) {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g3);
            } else if (pmVal > 150 && pmVal < 201) {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g4);
            } else if (pmVal > 200 && pmVal < 251) {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g5);
            } else {
                this.fragment.rowHolder.pmIcon.setBackgroundResource(R.mipmap.ic_pm_g6);
            }
            // The warning icon and its click handler, turned off above, come on only above 100.
            if (pmVal > 100) {
                this.fragment.rowHolder.pmWarningIcon.setVisibility(View.VISIBLE);
                this.fragment.rowHolder.pmLayout.setOnClickListener(new PmWarningClickListener(this));
            }
            this.fragment.rowHolder.pmText.setText(pmValue);
        }
        // Temperature uses the same key prefix with "time_temp" and "temp", and the same 25-minute
        // blanking.
        String timeTemp = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "time_temp", "00:00");
        if (this.fragment.isMoreThan25Minutes(nowTime, timeTemp)) {
            SharedPrefsUtil.putString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "temp", "");
        }
        String tempValue = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "temp", "");
        if (TextUtils.isEmpty(tempValue)) {
            this.fragment.rowHolder.tempLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.tempIcon.setVisibility(View.INVISIBLE);
            this.fragment.rowHolder.tempText.setText("0°");
        } else {
            this.fragment.rowHolder.tempLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.tempIcon.setVisibility(View.VISIBLE);
            // Only the first four characters are kept, for example "23.456" becomes "23.4". This
            // shortened text is both parsed and displayed.
            if (tempValue.length() > 4) {
                tempValue = tempValue.substring(0, 4);
            }
            float tempVal = Float.parseFloat(tempValue);
            // Below 22 is cool, 22 to 28 inclusive is normal, and above 28 is warm. For example,
            // 28.0 is normal and 28.1 is warm.
            if (tempVal < 22.0f) {
                this.fragment.rowHolder.tempIcon.setBackgroundResource(R.mipmap.ic_temp_cool);
            } else if ((tempVal > 22.0f && tempVal < 28.0f) || tempVal == 28.0f || tempVal == 22.0f) {
                this.fragment.rowHolder.tempIcon.setBackgroundResource(R.mipmap.ic_temp_normal);
            } else {
                this.fragment.rowHolder.tempIcon.setBackgroundResource(R.mipmap.ic_temp_warm);
            }
            this.fragment.rowHolder.tempText.setText(tempValue + "°");
        }
        // Humidity uses the same key prefix with "time_hum" and "hum", and the same 25-minute
        // blanking.
        String timeHum = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "time_hum", "00:00");
        if (this.fragment.isMoreThan25Minutes(nowTime, timeHum)) {
            SharedPrefsUtil.putString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "hum", "");
        }
        String humValue = SharedPrefsUtil.getString(this.fragment.context, productId + "/" + mac + this.fragment.loginId + "hum", "");
        if (TextUtils.isEmpty(humValue)) {
            this.fragment.rowHolder.humLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.humIcon.setVisibility(View.INVISIBLE);
            this.fragment.rowHolder.humText.setText("0%");
        } else {
            this.fragment.rowHolder.humLayout.setVisibility(View.VISIBLE);
            this.fragment.rowHolder.humIcon.setVisibility(View.VISIBLE);
            // The text is set before parsing and is shown untruncated, unlike temperature.
            this.fragment.rowHolder.humText.setText(humValue + "%");
            float humVal = Float.parseFloat(humValue);
            // Values from 0 up to but not including 30 are dry, and values above 30 up to 60
            // inclusive are normal. Everything else is wet, including exactly 30, values above 60
            // and negative values.
            if ((humVal > 0.0f && humVal < 30.0f) || humVal == 0.0f) {
                this.fragment.rowHolder.humIcon.setBackgroundResource(R.mipmap.ic_humidity_dry);
            } else if ((humVal > 30.0f && humVal < 60.0f) || humVal == 60.0f) {
                this.fragment.rowHolder.humIcon.setBackgroundResource(R.mipmap.ic_humidity_normal);
            } else {
                this.fragment.rowHolder.humIcon.setBackgroundResource(R.mipmap.ic_humidity_wet);
            }
        }
        // A new listener is attached on each bind, so a recycled row deletes the device it
        // currently shows.
        this.fragment.rowHolder.clearRoomButton.setOnClickListener(new ClearRoomClickListener(this, device));
        return slideView;
    }
}
