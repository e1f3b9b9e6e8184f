/*
 * Mutable pair of an int image id and a name, set and read through plain setters and getters.
 */
package com.tm.clubhouse.bean.activity;

public class MyVip_bean {

    private int imgid;
    private String name;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
