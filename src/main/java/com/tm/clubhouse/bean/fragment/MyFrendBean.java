/*
 * Wraps a list of user entries with id, nickname, header image and an int room_id.
 */
package com.tm.clubhouse.bean.fragment;

import java.io.Serializable;
import java.util.List;

public class MyFrendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the entries are Serializable, and room_id is the only field with a setter, so callers
     * can change an entry's room after loading.
     */
    public static class DataBean implements Serializable {

        private String user_id;
        private String nick_name;
        private String header_img;
        private int room_id;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }
    }
}
