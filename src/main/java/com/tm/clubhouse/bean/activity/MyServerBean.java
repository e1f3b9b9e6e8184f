/*
 * Holds a status code, a message and a list of entries, each pairing a user id with a nickname;
 * fields are read-only and stay 0 or null until filled.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyServerBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
