// Stand-in for the Baidu map SDK's PoiOverlay helper: holds a POI result for a map that draws no markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
