/*
 * Wraps a list of user entries. Each entry carries an id, nickname, header image, age and level as
 * strings, plus sex and noble_id as ints. Everything is read-only. The wrapper has no code or
 * message field and exposes only the list, which stays null if it was never filled.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class Sa_MsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private String age;
        private int sex;
        private int noble_id;
        private String level;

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

        public int getSex() {
            return sex;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public String getLevel() {
            return level;
        }
    }
}
