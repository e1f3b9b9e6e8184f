/*
 * Mutable pair of a className string and an int image, both filled through setters.
 */
package com.tm.clubhouse.bean.fragment;

public class MyChat_Room_HotBean {

    private String className;
    private int image;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
