// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker/icon image handle.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public void recycle() {
    }
}
