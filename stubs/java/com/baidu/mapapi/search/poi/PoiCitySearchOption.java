// Stand-in for the Baidu search SDK's PoiCitySearchOption: city, keyword and page of a POI search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    int pageCapacity = 10;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int capacity) {
        this.pageCapacity = capacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int page) {
        this.pageNum = page;
        return this;
    }
}
