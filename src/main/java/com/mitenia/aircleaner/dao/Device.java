/*
 * A device record stored through xUtils, with id as its primary key via @Id. Rows are found by
 * productid, userid and mac. The list adapter reads the room and roomimage fields to label and
 * draw each row, and ClearRoomClickListener resets both fields to "". The public slideView field
 * holds the row view the device was last bound to.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;
import com.mitenia.aircleaner.deletelistview.SlideView;

public class Device {

    /**
     * The primary key that xUtils uses for this entity.
     */
    @Id
    private int id;
    private String userid;
    private String productid;
    private String mac;
    private String name;//设备名称
    /**
     * The room label. An empty or null value is shown in the list as "其他".
     */
    private String room;
    /**
     * A key such as "main_bed" or "kitchen" that picks the room picture. Any other value,
     * including "", picks the default picture.
     */
    private String roomimage;
    private String isowner;
    private String authorizationId;
    /**
     * Set by the adapter each time this device is bound, so it points to the view currently
     * showing the device.
     */
    public SlideView slideView;

    public String getAuthorizationId() {
        return authorizationId;
    }

    public void setAuthorizationId(String authorizationId) {
        this.authorizationId = authorizationId;
    }
    public int getId() {
        return id;
    }

    public String getIsowner() {
        return isowner;
    }

    public void setIsowner(String isowner) {
        this.isowner = isowner;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoomimage() {
        return roomimage;
    }

    public void setRoomimage(String roomimage) {
        this.roomimage = roomimage;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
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

    /**
     * Prints product id and mac only. For example, productid "p1" and mac "AA" give "[p1_AA]".
     */
    public String toString() {
        return "["+this.productid+"_"+this.mac+"]";
    }
}
