/*
 * Holds a hasNext flag and a list of user entries with id, nickname, header image, age, level, an
 * int sex, an update time and a minute value.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyRoomBlackListBean {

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
        private String age;
        private String level;
        private int sex;
        private String update_time;
        /**
         * minute is a string, as is update_time, so any time arithmetic on them needs parsing
         * first and must cope with null.
         */
        private String minute;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getAge() {
            return age;
        }

        public String getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getMinute() {
            return minute;
        }
    }
}
