/*
 * Holds a status code, a message and a list of category entries, each a cid with a cate_name;
 * every field is read-only through getters.
 */
package com.tm.clubhouse.bean.activity;

import java.io.Serializable;
import java.util.List;

public class MyRoomCateBean {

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

    /**
     * Only the entries implement Serializable, so one entry can be passed through Java
     * serialization while the wrapper cannot.
     */
    public static class DataBean implements Serializable {

        private String cid;
        private String cate_name;

        public String getCid() {
            return cid;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
