/*
 * Mutable pair of an int message id and a time String, set and read through plain accessors.
 */
package com.tm.clubhouse.bean.activity;

public class MyBeanOrderMsgCheckBean {

    private int id;//消息id
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
