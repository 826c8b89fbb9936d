/*
 * Handles the results of the fragment's city search as they arrive. A result list replaces
 * everything on the map with a result overlay. A detail result makes that place the current point,
 * fills the name field and draws the radius circle around it.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final LocationFragment fragment;

    PoiSearchResultListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Any other error code fails both checks and changes nothing.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(fragment.context, "未找到结果", Toast.LENGTH_LONG).show();
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            fragment.baiduMap.clear();
            MapPoiOverlay overlay = new MapPoiOverlay(fragment, fragment.baiduMap);
            overlay.setData(poiResult);
            // From here on, the overlay handles marker taps instead of MarkerClickListener.
            fragment.baiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            overlay.zoomToSpan();
            // Stored on the fragment; the search button always requests page 0.
            fragment.totalPages = poiResult.getTotalPageNum();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(fragment.context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.context, poiDetailResult.getType() + ": " + poiDetailResult.getTelephone() + ":" + poiDetailResult.getAddress(), Toast.LENGTH_LONG).show();
            fragment.placeNameEdit.setText(poiDetailResult.getName());
            // Clears the map and shows the info panel, as happens when a stored place is being
            // edited.
            fragment.mapView.getMap().clear();
            fragment.infoLayout.setVisibility(View.VISIBLE);

            float latitude, longitude;
            latitude = (float) poiDetailResult.getLocation().latitude;
            longitude = (float) poiDetailResult.getLocation().longitude;

            // Writing the preferences first lets drawRadiusCircle, marker distances and the save
            // action all use the chosen place.
            fragment.preferences.edit().putFloat("latitude", latitude).commit();
            fragment.preferences.edit().putFloat("longitude", longitude).commit();

            // Accuracy is fixed at 1.0 rather than taken from a fix.
            MyLocationData locationData = (new MyLocationData.Builder())
                    .accuracy(1.0f)
                    .direction(100)
                    .latitude(latitude)
                    .longitude(longitude).build();

            fragment.baiduMap.setMyLocationData(locationData);

            // Zoom is reset to 14, the same level initMap sets, before the map centers on the
            // place.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
            fragment.baiduMap.setMapStatus(mapStatusUpdate);

            fragment.drawRadiusCircle();

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            fragment.baiduMap.animateMapStatus(u);
        }
    }
}
