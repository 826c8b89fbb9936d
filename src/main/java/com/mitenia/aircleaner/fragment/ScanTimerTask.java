/*
 * Task that schedulePeriodicScan runs on scanTimer's thread every three minutes; it reads the
 * shared wifiDisconnected flag and the current Wi-Fi connection state.
 */
package com.mitenia.aircleaner.fragment;

import java.util.TimerTask;

class ScanTimerTask extends TimerTask {

    final EasyLinkSearchFragment searchFragment;

    ScanTimerTask(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        if (!EasyLinkSearchFragment.wifiDisconnected && !searchFragment.getWifiHelper().isWifiConnected()) {
        }
    }
}
