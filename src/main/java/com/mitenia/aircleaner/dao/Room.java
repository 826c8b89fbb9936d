/*
 * An xUtils entity that links a device, given by mac and product_id, to a room name. The id field
 * is the primary key through @Id. Like Device, it has a public slideView field for the row view
 * that shows it.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;
import com.mitenia.aircleaner.deletelistview.SlideView;

public class Room {

    @Id
    private int id;
    private String mac;
    private String product_id;
    private String room;
    /**
     * A public field, so it can be set directly as well as through setSlideView.
     */
    public SlideView slideView;

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRoom() {
        return room;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
