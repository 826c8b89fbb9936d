/*
 * Plain record of a user's saved air conditioner, filled and read through its setters and getters.
 * @Id marks id as the row key for xUtils DbUtils, and json is kept as an unparsed string.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A saved air conditioner of a user: brand, the IR hub it is sent through, name and the IR data JSON.
 */
public class Ac {

    @Id
    private int id;
    private String login_id;
    private String brand;
    private String product_id;
    private String mac;
    private String name;
    private String json;

    /**
     * login_id has a setter only; nothing here reads it back.
     */
    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
