/*
 * Holds a code, a message and a plain list of strings; data stays null rather than empty when
 * absent.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MyBannerBean {

    private int code;
    private String msg;
    private List<String> data; //轮播图地址

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
