// Stand-in for the Baidu search SDK's PoiInfo: one point of interest of a result list.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String uid;
}
