/*
 * Gift list response: an int code and an ArrayList of gift entries. Each entry has an id, name,
 * price, an animation image and a thumbnail, a backpack count, a push flag and placement Strings.
 * Only DataBean implements Serializable, so single entries can be serialized while the outer
 * response cannot.
 */
package com.tm.clubhouse.bean.activity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGiftListBean {

    private int code;
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int gift_id;
        private String gift_name;
        private String price;
        private String img;//动画
        private String thumbnail;
        /**
         * This is the only field with a setter, and the count stays a String. Lowering "5" by one
         * means parsing to 5, subtracting, and storing "4" through setNum.
         */
        private String num;//背包数量
        private int is_push;
        /**
         * Position and size arrive as Strings and need parsing before any layout arithmetic.
         */
        private String origin_x;
        private String origin_y;
        private String image_width;
        private String image_height;

        public int getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getIs_push() {
            return is_push;
        }

        public String getOrigin_x() {
            return origin_x;
        }

        public String getOrigin_y() {
            return origin_y;
        }

        public String getImage_width() {
            return image_width;
        }

        public String getImage_height() {
            return image_height;
        }
    }
}
