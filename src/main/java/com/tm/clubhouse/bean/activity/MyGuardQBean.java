/*
 * Response with an int code, a message and a list of Integer values. The elements are boxed, so
 * unboxing a null entry throws.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyGuardQBean {

    private int code;
    private String msg;
    private List<Integer> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Integer> getData() {
        return data;
    }
}
