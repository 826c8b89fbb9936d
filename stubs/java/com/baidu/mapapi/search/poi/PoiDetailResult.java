// Stand-in for the Baidu search SDK's PoiDetailResult: details of one point of interest.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String type;
    String telephone;
    String address;
    String name;
    LatLng location;

    public PoiDetailResult(ERRORNO error) {
        super(error);
    }

    public String getType() {
        return type;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
