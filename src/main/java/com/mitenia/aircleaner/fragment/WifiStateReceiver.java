/*
 * Keeps EasyLinkSearchFragment's SSID field in step with Wi-Fi broadcasts. A supplicant disconnect
 * clears the field. A network-state broadcast whose detailed state is CONNECTED sets
 * owner.connecting, fills in the current SSID and locks the field against editing. The two action
 * checks are separate ifs, but a broadcast carries one action, so at most one of them runs.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mitenia.aircleaner.utils.WifiHelper;

class WifiStateReceiver extends BroadcastReceiver {
    final EasyLinkSearchFragment owner;

    WifiStateReceiver(EasyLinkSearchFragment owner) {
        this.owner = owner;
    }
    @SuppressLint("DefaultLocale")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
            boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
            // The SSID field is cleared on every disconnect report, whether or not
            // EasyLinkSearchFragment.wifiDisconnected is set.
            if (!connected) {
                if (!EasyLinkSearchFragment.wifiDisconnected) {
                    if (!owner.getWifiHelper().isWifiConnected()) {
                    }
                }
                owner.ssidEdit.setText("");
            }
        }

        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            boolean isWiFi = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWiFi) {
            }

            // Only the CONNECTED detailed state acts here; intermediate states such as CONNECTING
            // leave the field and the connecting flag as they were.
            if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {//连接上Wi-Fi
                owner.connecting = true;
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm.getConnectionInfo();
                // getSSID wraps the name in double quotes, and WifiHelper.stripQuotes removes them
                // before display.
                owner.ssidEdit.setText(WifiHelper.stripQuotes(wi.getSSID()));

                // Disabling the field and turning off both focus modes stops the user from typing
                // over the joined network's name.
                owner.ssidEdit.setEnabled(false);
                owner.ssidEdit.setFocusable(false);
                owner.ssidEdit.setFocusableInTouchMode(false);

                DhcpInfo info = wm.getDhcpInfo();
                String localIP = String.format("%d.%d.%d.%d",
                        (info.gateway & 0xff), (info.gateway >> 8 & 0xff), (info.gateway >> 16 & 0xff), (info.gateway >> 24 & 0xff));
                localIP = localIP.toString();
            }
        }
    }

}
