/*
 * Holds a hasNext flag and a list of pairings, each linking a user (id, nickname, header image) to
 * a guard user with the same three fields, plus an int type and an end time string. All values are
 * read-only.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyCPbean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String guard_user;
        private String guard_nick_name;
        private String guard_header_img;
        private int type; //1小萌新 2小甜心 3CP
        /**
         * Kept as a string, so any expiry check must parse it first and must handle null.
         */
        private String end_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getGuard_user() {
            return guard_user;
        }

        public String getGuard_nick_name() {
            return guard_nick_name;
        }

        public String getGuard_header_img() {
            return guard_header_img;
        }

        public int getType() {
            return type;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
