// Stand-in for the Baidu map SDK's BaiduMap: draws no tiles, but keeps what is put on the map (markers and circles as
// overlays, the my-location data and configuration, the shown info window, the camera target and zoom) and passes a
// tap on one of its markers to the marker click listener, as the map view does on a touch.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private InfoWindow infoWindow;
    LatLng target;
    float zoom = 12;

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        update.applyTo(this);
    }

    /**
     * Moves the camera at once, unlike the SDK, which animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        update.applyTo(this);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = myLocationEnabled ? data : null;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    /** What a touch on a marker of this map does: the marker click listener gets it. */
    public boolean tap(Marker marker) {
        return overlays.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
