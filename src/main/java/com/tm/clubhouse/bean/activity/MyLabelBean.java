/*
 * Read-only response envelope with an int code, a message and a list of Strings.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyLabelBean {

    private int code;
    private String msg;
    private List<String> data;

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
