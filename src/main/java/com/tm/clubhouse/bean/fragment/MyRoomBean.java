/*
 * Holds a hasNext flag and a list of room entries with id, name, image and hot value as strings,
 * plus an int is_lock, a password string and an int power.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyRoomBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String here, while Msg_CircleBean and MyAttentionBean hold room_id as an int, so
         * passing it between them needs conversion.
         */
        private String room_id;
        private String room_name;
        private String img;
        private String hot;
        private int is_lock;
        private String password;
        private int power;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getImg() {
            return img;
        }

        public String getHot() {
            return hot;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public String getPassword() {
            return password;
        }

        public int getPower() {
            return power;
        }
    }
}
