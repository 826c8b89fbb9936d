/*
 * Receives each device report that EasyLinkSender delivers once toggleConnect starts it. It caches
 * the raw JSON and its socket in StaticCache under the device's "N" name and wakes uiHandler with
 * message 1. collectScanResults reads the JSON cache, and respondToClients replies on the sockets.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Message;

import com.mitenia.aircleaner.utils.StaticCache;

import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceMessageListener implements com.b.b.EasyLinkListener {

    final EasyLinkSearchFragment searchFragment;

    DeviceMessageListener(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onDeviceMessage(Socket socket, String json) {
        JSONObject payload;
        String deviceName;
        if (!"".equals(json)) {
            try {
                payload = new JSONObject(json);
                // A payload without "N" throws JSONException, so nothing is cached; a repeated
                // name replaces the earlier JSON and socket.
                deviceName = payload.getString("N");
                StaticCache.primaryMap.put(deviceName.toString(), json.toString());
                StaticCache.secondaryMap.put(deviceName.toString(), socket);
                Message message = new Message();
                message.what = 1;
                searchFragment.uiHandler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
