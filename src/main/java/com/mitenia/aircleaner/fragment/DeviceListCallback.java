package com.mitenia.aircleaner.fragment;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.mitenia.aircleaner.dao.Device;
import com.mitenia.aircleaner.utils.ApiCallback;
import com.mitenia.aircleaner.utils.DeviceApiHelper;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the remote device list into the local Device table, adding only devices not already
 * stored.
 */
class DeviceListCallback implements ApiCallback {
    final DeviceManageFragment fragment;

    DeviceListCallback(DeviceManageFragment devicemanagefragment) {
        fragment = devicemanagefragment;
    }

    @Override
    public void onSuccess(String s) {
        JSONArray jsonArray;
        LogUtil.logDebug("MyDeviceFragment", "获取设备ByApp--" + s);
        try {
            jsonArray = new JSONArray(s);
            try {

               // An empty array skips the merge but still posts message 2.
               if(jsonArray.length()==0){

               }
                else {
                   for (int i = 0; i < jsonArray.length(); i++) {
                       JSONObject result = (JSONObject) jsonArray.get(i);
                       Device device1 = new Device();
                       device1.setMac(result.getString("bssid"));
                       device1.setProductid(result.getString("product_id"));

                       Device device2 = null;

                       // A query error leaves device2 null, so the device is then inserted as new.
                       try {
                           device2 = (Device) fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where
                                   ("userid", "=", SharedPrefsUtil.getString(fragment.context,
                                           "login_id", "")).and("mac", "=", result.getString
                                           ("bssid")).and("productid", "=", result.getString
                                           ("product_id")));

                       } catch (DbException e) {
                           LogUtil.logDebug("MyDeviceFragment", "device2 query error");
                           e.printStackTrace();
                       }
                       if (device2 != null) {
                           LogUtil.logDebug("MyDeviceFragment", "device2.toString!=null " + device2
                                   .toString());
                       } else {
                           LogUtil.logDebug("MyDeviceFragment", "device2.==null");

                           device2 = new Device();

                           device2.setMac(result.getString("bssid"));
                           device2.setProductid(result.getString("product_id"));

                           device2.setAuthorizationId("");
                           // Set to the string "true", unlike the "1" that showDeleteDeviceDialog
                           // checks.
                           device2.setIsowner("true");

                           // Prefs keys use "productId/mac" with a lower-cased mac, e.g.
                           // "p1/aa:bb".
                           String thingName = result.getString("product_id") + "/" + result.getString
                                   ("bssid").toLowerCase();

                           String newName = SharedPrefsUtil.getString(fragment.context,
                                   "product_name" + thingName, "");
                           String room = SharedPrefsUtil.getString(fragment.context,
                                   "location" + thingName, "");
                           String roomImage = SharedPrefsUtil.getString(fragment.context,
                                   "roomimage" + thingName, "");

                           device2.setName(newName);

                           device2.setRoom(room);
                           device2.setRoomimage(roomImage);
                           device2.setUserid(SharedPrefsUtil.getString(fragment.context,
                                   "login_id", ""));

                           try {
                               // Saved locally before the helper copy; a local failure skips
                               // addDevice.
                               fragment.getMainActivity().dbUtils.save(device2);
                               DeviceApiHelper helper = new DeviceApiHelper(fragment.context);
                               LogUtil.logDebug("MyDeviceFragment", device2.toString() + "TODO: 2015/9/10");
                               helper.addDevice(device2);
                           } catch (DbException e) {
                               e.printStackTrace();
                           }
                       }
                   }
               }
                fragment.handler.sendEmptyMessage(2);
            } catch (JSONException e1) {
                // On a malformed response only a redraw is posted; devices is not reloaded.
                fragment.handler.sendEmptyMessage(1);
                e1.printStackTrace();
            }
        } catch (JSONException e1) {
            fragment.handler.sendEmptyMessage(1);
            e1.printStackTrace();
        }

    }

    /**
     * Errors are ignored, so the list stays as cached.
     */
    @Override
    public void onError(String s) {
    }
}
