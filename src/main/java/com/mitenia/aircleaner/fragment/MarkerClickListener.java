/*
 * Responds to taps on preset markers A, B and C by toasting the distance in kilometres from the
 * current point, showing a popup above the marker and centering the map on it. The popup is a
 * Button rendered to a bitmap and stored in fragment.infoWindow, the shared value that the B and C
 * hide tasks check. Taps on any other marker show nothing. A successful search replaces this
 * listener with the result overlay.
 */
package com.mitenia.aircleaner.fragment;

import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mitenia.aircleaner.R;

import java.text.DecimalFormat;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final LocationFragment fragment;

    MarkerClickListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Created on every tap, but used only as the bitmap source for the popup.
        Button button = new Button(fragment.context);
        button.setBackgroundResource(R.drawable.popup);

        if (marker == fragment.markerA) {
            // DistanceUtil returns metres, and dividing by 1000 gives kilometres. For example,
            // 1234.5 m becomes 1.2345 km, which "#.##" formats as "1.23"; 2000 m shows as "2"
            // because trailing zeros are dropped.
            double distance = DistanceUtil.getDistance(marker.getPosition(), new LatLng(fragment.preferences.getFloat("latitude", 0), fragment.preferences.getFloat("longitude", 0))) / 1000;

            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String distanceString = decimalFormat.format(distance);
            Toast.makeText(fragment.context, "相距" + distanceString + "公里", Toast.LENGTH_SHORT).show();

            button.setText("点击了A");

            MarkerAInfoWindowClickListener markerAInfoWindowClickListener = new MarkerAInfoWindowClickListener(this);
            LatLng latLng = marker.getPosition();

            // The window is stored on the fragment before it is shown, so a later tap on another
            // marker replaces it.
            fragment.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, -67, markerAInfoWindowClickListener);

            fragment.baiduMap.showInfoWindow(fragment.infoWindow);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            fragment.baiduMap.animateMapStatus(u);
        } else if (marker == fragment.markerB) {
            // Uses the same distance and formatting as marker A.
            double distance = DistanceUtil.getDistance(marker.getPosition(), new LatLng(fragment.preferences.getFloat("latitude", 0), fragment.preferences.getFloat("longitude", 0))) / 1000;

            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String distanceString = decimalFormat.format(distance);
            Toast.makeText(fragment.context, "相距" + distanceString + "公里", Toast.LENGTH_SHORT).show();

            button.setText("点击了B");

            // B and C popups are hidden 5 s later unless another popup replaced them; A stays until
            // tapped. The timer starts once the popup is shown, so it knows which one is its own.
            Thread hideInfoWindow = new Thread(new MarkerBHideTask(this));

            MarkerBInfoWindowClickListener markerBInfoWindowClickListener = new MarkerBInfoWindowClickListener(this);
            LatLng latLng = marker.getPosition();

            fragment.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, -67, markerBInfoWindowClickListener);

            fragment.baiduMap.showInfoWindow(fragment.infoWindow);
            hideInfoWindow.start();

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            // Centering is animated after the hide timer starts, so the 5 s count runs during the
            // animation.
            fragment.baiduMap.animateMapStatus(u);
        } else if (marker == fragment.markerC) {
            double distance = DistanceUtil.getDistance(marker.getPosition(), new LatLng(fragment.preferences.getFloat("latitude", 0), fragment.preferences.getFloat("longitude", 0))) / 1000;

            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String distanceString = decimalFormat.format(distance);
            Toast.makeText(fragment.context, "相距" + distanceString + "公里", Toast.LENGTH_SHORT).show();

            button.setText("点击了C");

            Thread hideInfoWindow = new Thread(new MarkerCHideTask(this));

            MarkerCInfoWindowClickListener markerCInfoWindowClickListener = new MarkerCInfoWindowClickListener(this);
            LatLng latLng = marker.getPosition();

            fragment.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, -67, markerCInfoWindowClickListener);

            fragment.baiduMap.showInfoWindow(fragment.infoWindow);
            hideInfoWindow.start();

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            fragment.baiduMap.animateMapStatus(u);
        }
        return false;
    }
}
