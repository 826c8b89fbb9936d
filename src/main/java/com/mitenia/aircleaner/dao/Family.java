/*
 * A plain xUtils entity for one family or sharing entry. It holds ids, name, phone, type, a url
 * and a localurl, and share and owner markers kept as strings. The id field is the primary key
 * through @Id. Apart from toString, the class has only getters and setters, so none of the string
 * fields are checked or converted here.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;

public class Family {

    /**
     * The primary key that xUtils uses for this entity.
     */
    @Id
    private int id;
    private String shareid;
    private String userid;
    private String name;
    private String phone;
    private String type;
    private String url;
    private String localurl;
    private String isshare;
    private String isowner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShareid() {
        return shareid;
    }

    /**
     * Sets the shareid field. Callers must use the name setShare_id, not the field-based name
     * setShareid.
     */
    public void setShare_id(String shareid) {
        this.shareid = shareid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalurl() {
        return localurl;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    public String getIsshare() {
        return isshare;
    }

    public void setIsshare(String isshare) {
        this.isshare = isshare;
    }

    public String getIsowner() {
        return isowner;
    }

    public void setIsowner(String isowner) {
        this.isowner = isowner;
    }

    /**
     * Lists every field, with string values in single quotes. A null field prints as 'null' inside
     * the quotes.
     */
    public String toString() {
        return "Family{" +
                "id=" + id +
                ", shareid='" + shareid + '\'' +
                ", userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", localurl='" + localurl + '\'' +
                ", isshare='" + isshare + '\'' +
                ", isowner='" + isowner + '\'' +
                '}';
    }
}
