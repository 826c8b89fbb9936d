/*
 * An xUtils entity for one robot entry that belongs to a user. It holds a numeric robotId, an
 * integer isValid flag, a name, a free-form json string and a mark. The id field is the primary
 * key through @Id. The class only stores these values; none of them are parsed or checked here.
 */
package com.mitenia.aircleaner.dao;

import com.lidroid.xutils.db.annotation.Id;

public class GridRobot {


    /**
     * The primary key that xUtils uses for this entity.
     */
    @Id
    private int id;
    private int robotId;
    private int isValid;
    private String userid;

    private String robotname;
    /**
     * Raw JSON text, stored exactly as given.
     */
    private String json;
    private String mark;
    public int getId() {
        return id;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getJson() {
        return json;
    }

    public String getMark() {
        return mark;
    }

    public int getRobotId() {
        return robotId;
    }

    public String getRobotname() {
        return robotname;
    }

    public String getUserid() {
        return userid;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setRobotId(int robotId) {
        this.robotId = robotId;
    }

    public void setRobotname(String robotname) {
        this.robotname = robotname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    @Override
    public String toString() {
        // Builds the text as GridRobot{id=..., robotId=..., ...}, with the string fields in single
        // quotes.
        final StringBuffer sb = new StringBuffer("GridRobot{");
        sb.append("id=").append(id);
        sb.append(", robotId=").append(robotId);
        sb.append(", isValid=").append(isValid);
        sb.append(", userid='").append(userid).append('\'');
        sb.append(", robotname='").append(robotname).append('\'');
        sb.append(", json='").append(json).append('\'');
        sb.append(", mark='").append(mark).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
