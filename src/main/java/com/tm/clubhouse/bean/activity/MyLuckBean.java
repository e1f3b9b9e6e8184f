/*
 * List of prize records. Each record has the user's id, nickname, avatar, noble id and level, plus
 * a class code, prize name, image, count and a formatted time. Gson maps the JSON key class onto
 * classX, because class is a reserved word and cannot be a field name.
 */
package com.tm.clubhouse.bean.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLuckBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private int noble_id;
        private String level;
        /**
         * Without this annotation, Gson would look for a classX key and leave classX at 0.
         */
        @SerializedName("class")
        private int classX;//1砸金蛋 4铜宝箱 5银宝箱 6金宝箱
        private String name;
        private String img;
        private String num;
        /**
         * The time comes preformatted as a String, and no parsing happens here.
         */
        private String format_time;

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

        public String getLevel() {
            return level;
        }

        public int getClassX() {
            return classX;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getFormat_time() {
            return format_time;
        }
    }
}
