/*
 * List of users to add. Each entry has an id, nickname, avatar and an int follow flag. Unlike the
 * paged beans in this package, it carries no hasNext flag.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyAdd_Friennd_Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        /**
         * The follow state is an int code rather than a boolean.
         */
        private int is_follow;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
