/*
 * Holds a hasNext flag and a list of user entries. Each entry has profile strings, an int sex and
 * a double distance, plus the room the user is in with that room's name and image. Everything is
 * read-only, and numeric fields fall back to 0 when absent.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyAttentionBean {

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
        /**
         * age and level are strings, so sorting or comparing them numerically needs parsing first.
         */
        private String age;
        private String level;
        private int sex;
        private double distance;
        private int room_id; //所在房间，0为不在房间
        private String room_name;
        /**
         * Separate from header_img; it sits beside room_name.
         */
        private String img;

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

        public double getDistance() {
            return distance;
        }

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getImg() {
            return img;
        }
    }
}
