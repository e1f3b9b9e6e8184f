/*
 * Holds a hasNext flag and a list of user entries. Each entry combines profile fields, a noble id
 * and name, a count, a minimum price, a distance, a skill reference and room access details.
 * SkillBean is declared directly in this type rather than inside DataBean, and each entry refers
 * to it through its skill field. All fields are read-only, with int and double fields at 0 and
 * objects at null when absent.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MyFirst_ChildBean {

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
        private int sex;
        private String sign;
        private String status;
        private String level;
        private int noble_id;
        private String noble_name;
        private int num;
        /**
         * A string, so price arithmetic needs parsing first.
         */
        private String mini_price;
        private double distance;
        /**
         * An int here, while skill holds its own apply_id and name. The entry therefore carries
         * both a numeric id and a nested object that may be null.
         */
        private int skill_id;
        private SkillBean skill;
        private int room_id; //所在房间，0为不在房间
        private int is_lock;
        private String password;
        private int power;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getSex() {
            return sex;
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

        public String getMini_price() {
            return mini_price;
        }

        public double getDistance() {
            return distance;
        }

        public int getSkill_id() {
            return skill_id;
        }

        public SkillBean getSkill() {
            return skill;
        }

        public int getRoom_id() {
            return room_id;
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

    public static class SkillBean {

        private String apply_id;
        private String skill_name;

        public String getApply_id() {
            return apply_id;
        }

        public String getSkill_name() {
            return skill_name;
        }
    }
}
