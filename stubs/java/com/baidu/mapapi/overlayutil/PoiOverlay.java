// Stand-in for the Baidu map SDK's PoiOverlay helper: puts a marker on the map for each point of a POI result, and
// passes a tap on one of them to onPoiClick with the point's index.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<Marker>();
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
            markers.add((Marker) baiduMap.addOverlay(new MarkerOptions().position(poiResult.getAllPoi().get(i).location)
                    .icon(BitmapDescriptorFactory.fromResource(0))));
        }
    }

    /** Centres the map on the first point (the stand-in map has no viewport to fit). */
    public void zoomToSpan() {
        if (!markers.isEmpty()) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(markers.get(0).getPosition()));
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
