// Stand-in for the Baidu search SDK's PoiDetailSearchOption: the uid of the POI to detail.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    public PoiDetailSearchOption poiUid(String uid) {
        return this;
    }
}
