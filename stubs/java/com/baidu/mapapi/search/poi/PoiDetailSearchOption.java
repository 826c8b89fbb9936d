// Stand-in for the Baidu search SDK's PoiDetailSearchOption: the uid of the POI to detail.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
