// Stand-in for the Baidu search SDK's PoiSearch: searches the points of stubs/poi-points.txt (one a line:
// uid|city|name|type|telephone|address|latitude|longitude) instead of Baidu's service. A city search takes the points
// whose city starts with the given city (or the reverse) and whose name holds the keyword, a page at a time; a detail
// search takes the point with the uid. Results reach the listener on the main thread, as the SDK's callbacks do.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search; the stand-in holds nothing to release. */
    public void destroy() {
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] point : points()) {
            boolean inCity = point[1].startsWith(option.city) || option.city.startsWith(point[1]);
            if (inCity && !option.city.isEmpty() && point[2].contains(option.keyword)) found.add(point);
        }
        final PoiResult result = new PoiResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR);
        result.totalPageNum = (found.size() + option.pageCapacity - 1) / option.pageCapacity;
        int from = option.pageNum * option.pageCapacity;
        for (int i = from; i < found.size() && i < from + option.pageCapacity; i++) {
            String[] point = found.get(i);
            PoiInfo info = new PoiInfo();
            info.uid = point[0];
            info.city = point[1];
            info.name = point[2];
            info.phoneNum = point[4];
            info.address = point[5];
            info.location = new LatLng(Double.parseDouble(point[6]), Double.parseDouble(point[7]));
            result.getAllPoi().add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        for (String[] point : points()) {
            if (point[0].equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.name = point[2];
                result.type = point[3];
                result.telephone = point[4];
                result.address = point[5];
                result.location = new LatLng(Double.parseDouble(point[6]), Double.parseDouble(point[7]));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGetPoiDetailResult(result);
            }
        });
    }

    private static List<String[]> points() {
        List<String[]> points = new ArrayList<String[]>();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("stubs/poi-points.txt"), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.split("\\|").length == 8) points.add(line.split("\\|"));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return points;
    }
}
