/*
 * Applies the first location fix to the map and ignores every later one, using the fragment's
 * locatedCount as the gate. When adding a place it centers on the device position; when editing it
 * centers on the stored place and draws the radius circle. Both branches make their point the
 * current one in the fragment's config preferences, and both re-add the preset markers after
 * clearing the map.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

public class LocationReceiver implements BDLocationListener {
    final LocationFragment fragment;

    public LocationReceiver(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // mapView is null after onDestroy, so a late callback returns here.
        if(bdLocation == null || fragment.mapView == null) return;

        String addrs = bdLocation.getAddrStr();
        String city = bdLocation.getCity();
        String cityCode = bdLocation.getCityCode();
        float direction = bdLocation.getDirection();
        String district = bdLocation.getDistrict();
        String floor = bdLocation.getFloor();
        // Narrowed to float because the preferences store floats.
        float latitude = (float) bdLocation.getLatitude();
        double altitude = bdLocation.getAltitude();
        float longitude = (float) bdLocation.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        String locationType = bdLocation.getNetworkLocationType();
        String operators = bdLocation.getOperators();
        String province = bdLocation.getProvince();
        float radius = bdLocation.getRadius();
        String street = bdLocation.getStreet();
        String streetNumber = bdLocation.getStreetNumber();
        String localtime = bdLocation.getTime();


        if(fragment.useCurrentLocation && (fragment.locatedCount == 0)) {
            fragment.mapView.getMap().clear();

            // Other code reads the current point from these keys, for example drawRadiusCircle,
            // marker distances and the save action.
            fragment.preferences.edit().putFloat("latitude", latitude).commit();
            fragment.preferences.edit().putFloat("longitude", longitude).commit();

            MyLocationData locationData = (new MyLocationData.Builder())
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();

            fragment.baiduMap.setMyLocationData(locationData);

            LatLng target=new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(target);
            fragment.baiduMap.animateMapStatus(statusUpdate);

            // clear removed the preset markers, so they are added again after centering.
            fragment.addPresetMarkers();
            fragment.locatedCount = 1;
        } else if (!fragment.useCurrentLocation && (fragment.locatedCount == 0)) {
            fragment.infoLayout.setVisibility(View.VISIBLE);

            fragment.mapView.getMap().clear();

            float placeLatitude,placeLongitude;
            // Stored place coordinates are strings; a missing key gives 0, and a non-numeric value
            // makes parseFloat throw.
            placeLatitude=Float.parseFloat(SharedPrefsUtil.getString(fragment.context,"thislatitude","0"));
            placeLongitude=Float.parseFloat(SharedPrefsUtil.getString(fragment.context,"thislongitude","0"));

            fragment.preferences.edit().putFloat("latitude", placeLatitude).commit();
            fragment.preferences.edit().putFloat("longitude", placeLongitude).commit();

            // Only the position comes from the stored place; accuracy still comes from the device
            // fix.
            MyLocationData locationData = (new MyLocationData.Builder())
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(placeLatitude)
                    .longitude(placeLongitude).build();

            fragment.baiduMap.setMyLocationData(locationData);

            // Drawn after the preferences are written, because drawRadiusCircle reads its center
            // from them.
            fragment.drawRadiusCircle();

            LatLng target=new LatLng(placeLatitude,placeLongitude);

            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(target);
            fragment.baiduMap.animateMapStatus(statusUpdate);

            fragment.addPresetMarkers();
            fragment.locatedCount = 1;
        }
    }
}
