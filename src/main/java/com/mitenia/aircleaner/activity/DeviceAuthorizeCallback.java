/*
 * Last link of the shared-device chain. Each bind reply advances the activity's authReplyCount.
 * Every listed device then gets its share token written to preferences and, if the current login
 * has no row for it, a new Device row. The preference key and the row carry the shared user's id
 * and token from the parent AuthorizationCallback.
 */
package com.mitenia.aircleaner.activity;

import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceAuthorizeCallback implements ApiCallback {
    final AuthorizationCallback parent;

    DeviceAuthorizeCallback(AuthorizationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String detail) {
        // authReplyCount counts completed authorization replies: -1 means none yet, so the first
        // reply sets 0, the second 1, and so on.
        if (parent.parent.activity.authReplyCount == -1) {
            parent.parent.activity.authReplyCount = 0;
        } else {
            parent.parent.activity.authReplyCount++;
        }
        try {
            JSONArray deviceArray = new JSONArray(detail);
            if (deviceArray.length() != 0) {
                for (int i = 0; i < deviceArray.length(); i++) {
                    JSONObject info = (JSONObject) deviceArray.get(i);
                    Device sharedDevice = new Device();
                    sharedDevice.setMac(info.getString("bssid"));
                    sharedDevice.setProductid(info.getString("product_id"));
                    // authorizationId records which shared user the device came from, taken from
                    // the parent's user id.
                    sharedDevice.setAuthorizationId(parent.userId);
                    LogUtil.logDebug(parent.parent.activity.TAG, "------authorizationId-------device-----------" + parent.userId);
                    // The key is loginId_productId_bssid_ShareToken, so login u1, product p and
                    // bssid b give "u1_p_b_ShareToken". The token is written even when the device
                    // row already exists.
                    SharedPrefsUtil.putString(parent.parent.activity.context, parent.parent.activity.loginId + "_" + info.getString("product_id") + "_" + info.getString("bssid") + "_ShareToken", parent.token);
                    Device storedDevice = null;
                    try {
                        // A shared device not stored yet is saved as the user's, not owned (isowner "0").
                        storedDevice = parent.parent.activity.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Device.class).where("userid", "=", SharedPrefsUtil.getString(parent.parent.activity.context, "login_id", "")).and("mac", "=", info.getString("bssid")).and("productid", "=", info.getString("product_id")));
                        // An existing row for the same login, mac and product is left as is, so
                        // repeated replies add no second row for it.
                        if (storedDevice == null) {
                            sharedDevice.setUserid(SharedPrefsUtil.getString(parent.parent.activity.context, "login_id", ""));
                            sharedDevice.setIsowner("0");
                            parent.parent.activity.dbUtils.save(sharedDevice);
                        }
                    } catch (com.lidroid.xutils.exception.DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Failures are only logged, and authReplyCount is not advanced for them.
        LogUtil.logDebug("EasyCloudAPI", error);
    }
}
