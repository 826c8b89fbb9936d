// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: hands out image handles.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    /**
     * Ignores the id, unlike the SDK, which loads that image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
