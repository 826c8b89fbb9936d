/*
 * Acts only when the count of the login's owned Device rows differs from the server list length.
 * With more local rows, the server list is staged under loginId+"compare" and unmatched local
 * devices get delete calls. With fewer, missing server devices are added locally and through
 * deviceApi. Equal counts change nothing, even if the two sets differ.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reconciles the locally stored owned devices of the logged-in user with the server's device list
 * and then refreshes the family lists.
 */
class DeviceSyncCallback implements ApiCallback {
    final MainActivity activity;

    DeviceSyncCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(String detail) {
        try {
            // A body that is not a JSON array skips the whole sync, including refreshFamilies.
            JSONArray serverDevices = new JSONArray(detail);
            try {
                // Local devices owned by the current login id (isowner "true").
                List<Device> localDevices = this.activity.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(activity, "login_id", "")).and("isowner", "=", "true"));
                // With 3 local rows and 2 server entries this branch runs, with 2 and 3 the next
                // one runs, and with 2 and 2 neither runs.
                if (localDevices.size() > serverDevices.length()) {
                    // Store the server's list under the "compare" user id, in place of an earlier sync's, then drop
                    // local devices missing from it
                    this.activity.dbUtils.deleteAll(this.activity.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", this.activity.loginId + "compare")));
                    if (serverDevices.length() != 0) {
                        for (int i = 0; i < serverDevices.length(); i++) {
                            JSONObject entry = (JSONObject) serverDevices.get(i);
                            Device device = new Device();
                            device.setMac(entry.getString("bssid"));
                            device.setProductid(entry.getString("product_id"));
                            // Staged rows set mac, product id and the owner flag, which are the
                            // fields the lookup below compares.
                            device.setAuthorizationId("");
                            device.setIsowner("true");
                            device.setUserid(this.activity.loginId + "compare");
                            try {
                                this.activity.dbUtils.save(device);
                            } catch (com.lidroid.xutils.exception.DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    for (int j = 0; j < localDevices.size(); j++) {
                        // A local device with no matching "compare" row is treated as gone from
                        // the server and removed through deviceApi.
                        if (this.activity.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(this.activity.context, "login_id", "") + "compare").and("mac", "=", localDevices.get(j).getMac()).and("productid", "=", localDevices.get(j).getProductid()).and("isowner", "=", "true")) == null) {
                            // The callback passed is null, so no result of this delete is handled
                            // here.
                            this.activity.deviceApi.deleteDevice(localDevices.get(j).getMac(), localDevices.get(j).getProductid(), null);
                        }
                    }
                } else if (localDevices.size() < serverDevices.length() && serverDevices.length() != 0) {
                    // Add server devices that are not yet stored locally
                    for (int i = 0; i < serverDevices.length(); i++) {
                        JSONObject entry = (JSONObject) serverDevices.get(i);
                        Device device = new Device();
                        device.setMac(entry.getString("bssid"));
                        device.setProductid(entry.getString("product_id"));
                        Device storedDevice = null;
                        try {
                            // Any database failure leaves storedDevice null, so the device is then
                            // treated as new and added.
                            storedDevice = this.activity.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(this.activity.context, "login_id", "")).and("mac", "=", entry.getString("bssid")).and("productid", "=", entry.getString("product_id")).and("isowner", "=", "true"));
                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }
                        // With local row p/m1 and server entries p/m1, p/m2 and p/m3, only p/m2
                        // and p/m3 reach this point.
                        if (storedDevice == null) {
                            Device newDevice = new Device();
                            newDevice.setMac(entry.getString("bssid"));
                            newDevice.setProductid(entry.getString("product_id"));
                            newDevice.setAuthorizationId("");
                            newDevice.setIsowner("true");
                            newDevice.setUserid(this.activity.loginId);
                            try {
                                // The row is saved before addDevice, so if save throws, addDevice
                                // is skipped for that device.
                                this.activity.dbUtils.save(newDevice);
                                this.activity.deviceApi.addDevice(newDevice);
                            } catch (com.lidroid.xutils.exception.DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // This runs after either branch or neither, so the family lists refresh even when
                // the counts match.
                this.activity.refreshFamilies();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
