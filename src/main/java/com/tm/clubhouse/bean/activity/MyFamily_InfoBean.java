/*
 * Response envelope for a group's info: an int code and a message next to a data object. The data
 * holds the group master, the group header with counts, a join flag and tags, the member rows, and
 * the group's room with its lock fields. Everything is read-only and nested, so callers reach
 * values by chaining, as in getData().getGroupRoom().getRoom_id(). Every level of that chain stays
 * null until populated.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyFamily_InfoBean {

    /**
     * code and msg sit beside data and are not linked to it here, so a caller reading data must
     * null-check it whatever code holds.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MasterBean master;
        private GroupBean group;
        private List<RowsBean> rows;
        private GroupRoomBean groupRoom;

        public MasterBean getMaster() {
            return master;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public GroupRoomBean getGroupRoom() {
            return groupRoom;
        }

        /**
         * Master profile. noble_id is an int and reads 0 until populated.
         */
        public static class MasterBean {

            private String user_id;
            private String nick_name;
            private String header_img;
            private int noble_id;

            public String getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_img() {
                return header_img;
            }

            public int getNoble_id() {
                return noble_id;
            }
        }

        public static class GroupBean {

            private String group_name;
            private String img;
            /**
             * The member count and the cap are ints. With user_count 48 and group_max 50,
             * group_max - user_count leaves 2 free places.
             */
            private int user_count;
            private int group_max;
            private int in;//1已加入
            /**
             * Tags come as a list of Strings, which stays null until populated.
             */
            private List<String> tag;

            public String getGroup_name() {
                return group_name;
            }

            public String getImg() {
                return img;
            }

            public int getUser_count() {
                return user_count;
            }

            public int getGroup_max() {
                return group_max;
            }

            public int getIn() {
                return in;
            }

            public List<String> getTag() {
                return tag;
            }
        }

        public static class RowsBean {

            private String user_id;
            private String nick_name;
            private String header_img;

            public String getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_img() {
                return header_img;
            }
        }

        /**
         * The group's room. Its is_lock, power and password match MyConversationCheckBean's
         * fields, so the same checks can read either class.
         */
        public static class GroupRoomBean {

            private int room_id;
            private String room_name;
            private String img;
            /**
             * hot is a String, not a number, so sorting rooms by it needs parsing.
             */
            private String hot;
            private int is_lock;
            private int power;
            private String password;

            public int getRoom_id() {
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

            public int getPower() {
                return power;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
