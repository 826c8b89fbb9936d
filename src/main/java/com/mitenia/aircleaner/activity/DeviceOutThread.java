/*
 * Background thread that subscribes to the out.json topic of each device in the activity's device
 * list. It uses the existing serviceConnector, so that connector must already be set.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class DeviceOutThread extends Thread {
    final MainActivity activity;

    DeviceOutThread(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        StringBuilder mIdResults = new StringBuilder();
        for (int i = 0; i < activity.devices.size(); i++) {
            String productid = ((Device) activity.devices.get(i)).getProductid();
            String mac = ((Device) activity.devices.get(i)).getMac();
            // Handle each product/mac pair only once
            if (!mIdResults.toString().contains(productid + "/" + mac)) {
                try {
                    activity.serviceConnector.subscribe(productid + "/" + mac + "/out.json");
                    // A pair is recorded only after its subscribe succeeds, so a failed pair is
                    // tried again if it appears later in the list.
                    mIdResults.append(productid + "/" + mac + "_");
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
