/*
 * Start button handler for EasyLinkSearchFragment: it remembers the typed password under the typed
 * SSID, runs the Wi-Fi check and then toggles sending on or off.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

class ConnectClickListener implements View.OnClickListener {

    final EasyLinkSearchFragment searchFragment;

    ConnectClickListener(EasyLinkSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onClick(View v) {
        // prefsEditor is set in onCreateView, and the saved pair is what restoreSsid reads back
        // next time.
        if (searchFragment.prefsEditor != null) {
            searchFragment.prefsEditor.putString(searchFragment.ssidEdit.getText().toString().trim(), searchFragment.passwordEdit.getText().toString().trim());
            searchFragment.prefsEditor.commit();
        }
        searchFragment.isWifiReady("bUTTON");
        try {
            searchFragment.toggleConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
