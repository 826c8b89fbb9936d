/*
 * Plain record of a user's saved place, handled through setters and getters. Every value,
 * latitude, longitude, distance and the isuse flag included, is a String, so callers parse numbers
 * and compare flag text themselves. @Id marks id as the DbUtils row key.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A saved place of a user: name, position, radius and whether it is in use.
 */
public class Place {

    @Id
    private int id;
    private String userid;
    private String name;
    private String latitude;
    private String longitude;
    private String distance;
    private String isuse;

    /**
     * userid can be set but not read back here.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }
}
