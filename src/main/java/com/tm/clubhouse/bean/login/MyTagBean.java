/*
 * Wraps a list of DataBean entries, each holding one tag string, next to a code and a msg. code
 * reads 0 when unset.
 */
package com.tm.clubhouse.bean.login;

import java.util.List;

public class MyTagBean {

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

        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
