/*
 * Combines a noble_id, a group_id, a room_id and a nested room description. The int ids default to
 * 0 when absent, so a missing id reads the same as an explicit 0.
 */
package com.tm.clubhouse.bean.fragment;

import java.io.Serializable;

public class Msg_CircleBean {

    private int noble_id;
    private int group_id; //已有家族群时不为0
    private int room_id; //已有房间时不为0
    private RoomInfoBean roomInfo;

    public int getNoble_id() {
        return noble_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    /**
     * Only this nested type implements Serializable, so the room details can be handed on through
     * Java serialization without the outer object; roomInfo itself is null when absent.
     */
    public static class RoomInfoBean implements Serializable {

        private String room_name;
        private String img;
        private String cid;
        private String cate_name;
        /**
         * An int flag kept next to the password string; both are read as delivered.
         */
        private int is_lock;
        private String password;
        private String notice;

        public String getRoom_name() {
            return room_name;
        }

        public String getImg() {
            return img;
        }

        public String getCid() {
            return cid;
        }

        public String getCate_name() {
            return cate_name;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public String getPassword() {
            return password;
        }

        public String getNotice() {
            return notice;
        }
    }
}
