/*
 * Wraps a list of entries, each with a user's id, nickname and header image, a formatted time, a
 * float score, a gift name, a count and a content text.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MyDetail_Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name; //匿名评论时为"匿名用户"
        private String header_img;
        private String formatTime;
        /**
         * A float, so fractional values such as 4.5 are kept; it is 0.0 when absent.
         */
        private float score;
        private String gift_name;
        private String num;
        private String content;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public float getScore() {
            return score;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getNum() {
            return num;
        }

        public String getContent() {
            return content;
        }
    }
}
