/*
 * Holds a flag saying whether more results follow and a list of DataBean rows, each with a user's
 * profile, skill, price, distance and room fields. Only getters exist, so the class itself never
 * assigns a field and nothing here checks the values it is given.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MySearch_Result_Bean {

    /**
     * A primitive boolean, so it reads false when the source never sets it, not null.
     */
    private boolean hasNext;
    /**
     * Null if never filled; getData hands back this same list reference, so changes made by a
     * caller show up in this object.
     */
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
        private String sign;
        private String status;
        private String level;
        private int noble_id;
        private String noble_name;
        private int num;
        private int apply_id;
        private String skill_name;
        private String mini_price;
        /**
         * distance is a double while most other values are strings; the int and double fields read
         * 0 when unset.
         */
        private double distance;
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

        public String getSign() {
            return sign;
        }

        public String getStatus() {
            return status;
        }

        public String getLevel() {
            return level;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getNoble_name() {
            return noble_name;
        }

        public int getNum() {
            return num;
        }

        public int getApply_id() {
            return apply_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getMini_price() {
            return mini_price;
        }

        public double getDistance() {
            return distance;
        }

        public int getRoom_id() {
            return room_id;
        }
    }
}
