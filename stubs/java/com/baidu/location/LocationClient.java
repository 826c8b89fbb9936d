// Stand-in for the Baidu location SDK's LocationClient: on start() it hands the platform's last known GPS fix, if any, to the
// listeners, with the district and city the platform's Geocoder gives for it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, so the scan span gives no repeated fixes: each start() delivers
     * at most one fix, unlike the Baidu SDK, which applies the option to the fixes it reports.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            return;
        }
        final BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setAltitude(fix.getAltitude());
        location.setDirection(fix.getBearing());
        location.setRadius(fix.getAccuracy());
        location.setTime(String.valueOf(fix.getTime()));
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setDistrict(addresses.get(0).getSubLocality());
                location.setCity(addresses.get(0).getLocality());
            }
        } catch (java.io.IOException e) {
            // no address for this fix
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (int i = 0; started && i < listeners.size(); i++) {
                    listeners.get(i).onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
