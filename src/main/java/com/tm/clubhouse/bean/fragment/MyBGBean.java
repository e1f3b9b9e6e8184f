/*
 * Holds a code and a list of entries pairing an int bg_id with an image string. Wrapper and
 * entries both implement Serializable, so the whole object can go through Java serialization if
 * the list implementation allows it.
 */
package com.tm.clubhouse.bean.fragment;

import java.io.Serializable;
import java.util.List;

public class MyBGBean implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int bg_id;
        private String img;

        public int getBg_id() {
            return bg_id;
        }

        public String getImg() {
            return img;
        }
    }
}
