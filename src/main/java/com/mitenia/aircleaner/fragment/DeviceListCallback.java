/*
 * Merges the server's list of devices bound to the app user into the local database. Each JSON
 * entry gives a bssid and product_id; entries already stored for the current login_id are left as
 * they are, while new ones are built as owned devices with name, room and room image taken from
 * shared preferences, saved locally and passed to DeviceApiHelper.addDevice. After a successful
 * pass the handler reloads the grid with message 2; a JSON parsing failure sends message 1, which
 * only redraws the current list.
 */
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

class DeviceListCallback implements ApiCallback {
    final DeviceManageFragment fragment;

    DeviceListCallback(DeviceManageFragment deviceManageFragment) {
        fragment = deviceManageFragment;
    }

    @Override
    public void onSuccess(String response) {
        JSONArray jsonArray;
        LogUtil.logDebug("MyDeviceFragment", "获取设备ByApp--" + response);
        try {
            jsonArray = new JSONArray(response);
            try {

               // An empty array adds nothing but still falls through to the message 2 reload
               // below.
               if(jsonArray.length()==0){

               }
                else {
                   for (int i = 0; i < jsonArray.length(); i++) {
                       JSONObject item = (JSONObject) jsonArray.get(i);
                       Device remoteDevice = new Device();
                       remoteDevice.setMac(item.getString("bssid"));
                       remoteDevice.setProductid(item.getString("product_id"));

                       Device localDevice = null;

                       try {
                           // Existence is keyed on the stored login_id, mac and product id
                           // together; a query error leaves localDevice null, so the entry is
                           // treated as new.
                           localDevice = fragment.getMainActivity().dbUtils.findFirst(Selector.from(Device.class).where
                                   ("userid", "=", SharedPrefsUtil.getString(fragment.context,
                                           "login_id", "")).and("mac", "=", item.getString
                                           ("bssid")).and("productid", "=", item.getString
                                           ("product_id")));

                       } catch (DbException e) {
                           LogUtil.logDebug("MyDeviceFragment", "device2 query error");
                           e.printStackTrace();
                       }
                       if (localDevice != null) {
                           LogUtil.logDebug("MyDeviceFragment", "device2.toString!=null " + localDevice
                                   .toString());
                       } else {
                           LogUtil.logDebug("MyDeviceFragment", "device2.==null");

                           localDevice = new Device();

                           localDevice.setMac(item.getString("bssid"));
                           localDevice.setProductid(item.getString("product_id"));

                           localDevice.setAuthorizationId("");
                           localDevice.setIsowner("true");

                           // Preference keys use product id, a slash and the lowercased bssid,
                           // e.g. product "p1" and bssid "AB:CD" give "p1/ab:cd", read under
                           // "product_namep1/ab:cd"; missing keys yield empty strings.
                           String thingName = item.getString("product_id") + "/" + item.getString
                                   ("bssid").toLowerCase();

                           String newName = SharedPrefsUtil.getString(fragment.context,
                                   "product_name" + thingName, "");
                           String room = SharedPrefsUtil.getString(fragment.context,
                                   "location" + thingName, "");
                           String roomImage = SharedPrefsUtil.getString(fragment.context,
                                   "roomimage" + thingName, "");

                           localDevice.setName(newName);

                           localDevice.setRoom(room);
                           localDevice.setRoomimage(roomImage);
                           localDevice.setUserid(SharedPrefsUtil.getString(fragment.context,
                                   "login_id", ""));

                           try {
                               // Saved locally before the helper copy; a local failure skips
                               // addDevice.
                               fragment.getMainActivity().dbUtils.save(localDevice);
                               DeviceApiHelper helper = new DeviceApiHelper(fragment.context);
                               LogUtil.logDebug("MyDeviceFragment", localDevice.toString() + "TODO: 2015/9/10");
                               helper.addDevice(localDevice);
                           } catch (DbException e) {
                               e.printStackTrace();
                           }
                       }
                   }
               }
                // Reached only when every entry parsed; a JSONException partway leaves earlier
                // entries saved and sends message 1 instead.
                fragment.handler.sendEmptyMessage(2);
            } catch (JSONException e1) {
                fragment.handler.sendEmptyMessage(1);
                e1.printStackTrace();
            }
        } catch (JSONException e1) {
            fragment.handler.sendEmptyMessage(1);
            e1.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {
    }
}
