/*
 * Read-only result with a name, an image and a count, where the count is kept as a String.
 */
package com.tm.clubhouse.bean.activity;

public class MyOpenPackBean {

    private String name;
    private String img;
    private String num;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }
}
