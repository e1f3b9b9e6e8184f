/*
 * Paged list of user entries. Each entry has an id, a total, a noble id, a level and a nested
 * profile holding nickname, avatar and sex. hasNext tells whether another page follows, and every
 * member is a read-only getter.
 */
package com.tm.clubhouse.bean;

import java.util.List;

public class MyCrunBean {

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
        /**
         * total is a String, so ranking or adding values needs parsing first.
         */
        private String total;//魅力值/钻石
        private int noble_id;
        private String level;
        /**
         * The profile is a separate object that stays null until populated, so check it before
         * calling getNick_name().
         */
        private UserInfoBean userInfo;

        public String getUser_id() {
            return user_id;
        }

        public String getTotal() {
            return total;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getLevel() {
            return level;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String nick_name;
            private String header_img;
            private int sex;

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_img() {
                return header_img;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
