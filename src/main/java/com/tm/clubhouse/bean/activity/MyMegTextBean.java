/*
 * Read-only pair of a type String and a data String.
 */
package com.tm.clubhouse.bean.activity;

public class MyMegTextBean {

    private String type;//fast createRoom apply guard
    /**
     * data is a plain String, so any structure inside it needs separate parsing.
     */
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
