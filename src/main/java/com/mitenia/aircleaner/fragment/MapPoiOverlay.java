/*
 * Map overlay of POI search results that, on a tap, runs a detail search for the tapped place
 * through the location fragment's poiSearch.
 */
package com.mitenia.aircleaner.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class MapPoiOverlay extends PoiOverlay {
    final LocationFragment fragment;
    public MapPoiOverlay(LocationFragment fragment, BaiduMap baiduMap) {
        super(baiduMap);
        this.fragment = fragment;
    }


    @Override
    public boolean onPoiClick(int i) {
        super.onPoiClick(i);
        // i indexes getAllPoi of the current result; returning true marks the tap handled.
        PoiInfo poiInfo = getPoiResult().getAllPoi().get(i);
        fragment.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                .poiUid(poiInfo.uid));
        return true;
    }
}
