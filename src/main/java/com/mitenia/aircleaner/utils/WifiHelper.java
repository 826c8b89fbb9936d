/*
 * Reads the current Wi-Fi connection through the system WifiManager and ConnectivityManager. The
 * WifiInfo snapshot is taken once in the constructor, so getSsid and getIpAddress report the
 * connection as it was then. isWifiConnected queries fresh state on each call.
 */
package com.mitenia.aircleaner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * wifi助手
 */
public class WifiHelper {
    private WifiManager wifiManager = null;
    private WifiInfo wifiInfo = null;
    private Context context = null;

    public WifiHelper(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
    }

    // starting with android 4.2 wifiInfo.getSSID returns an extra quotes ("ssid-name" instead of just ssid-name)
    public static String stripQuotes(String ssid) {
        // ssid must not be null. A name without quotes at both ends is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ssid.startsWith("\"") && ssid.endsWith("\""))
            return ssid.substring(1, ssid.length() - 1);
        else
            return ssid;
    }

    /**
     * 获取wifi名
     */
    public String getSsid() {
        return stripQuotes(wifiInfo.getSSID());
    }

    /**
     * 检查wifi是否已连接
     */
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network. Another connected network type still returns false.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取Ip地址
     */
    public int getIpAddress() {
        // An IPv4 address packed into an int, taken from the constructor-time snapshot.
        return wifiInfo.getIpAddress();
    }
}
