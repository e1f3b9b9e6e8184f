/*
 * Holds a hasNext flag and a list of gift records. Each record names a sender (id, nickname,
 * header image) and a receiver (to_user, to_nick_name), plus the gift name and thumbnail, a count
 * and a creation time.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyGiftListBean {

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
        /**
         * Unlike the sender, the receiver side has only an id and a nickname, with no header
         * image.
         */
        private String to_user;
        private String to_nick_name;
        private String gift_name;
        private String thumbnail;
        /**
         * A string, so counts must be parsed before arithmetic.
         */
        private String num;
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getTo_user() {
            return to_user;
        }

        public String getTo_nick_name() {
            return to_nick_name;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
