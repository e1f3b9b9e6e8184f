/*
 * Wraps a list of entries that each join two users. The first user has id, nickname, header image,
 * level and noble_id, and the second has to_user, to_nick_name and to_header_img. Each entry also
 * carries a thumbnail, a room (id, name, lock flag, password, power) and a preformatted time
 * string. There is no hasNext flag here.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyTrue_Love_Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String level;
        private int noble_id;
        private String to_user;
        private String to_nick_name;
        private String to_header_img;
        private String thumbnail;
        /**
         * A String, matching MyRoomBean.DataBean but not the int room_id used in Msg_CircleBean
         * and MyAttentionBean.
         */
        private String room_id;
        private String room_name;
        private int is_lock;
        private String password;
        private int power;
        /**
         * Already text, so no date parsing happens in this type.
         */
        private String formatTime;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getLevel() {
            return level;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getTo_user() {
            return to_user;
        }

        public String getTo_nick_name() {
            return to_nick_name;
        }

        public String getTo_header_img() {
            return to_header_img;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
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

        public String getFormatTime() {
            return formatTime;
        }
    }
}
