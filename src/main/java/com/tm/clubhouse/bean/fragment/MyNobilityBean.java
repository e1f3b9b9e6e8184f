/*
 * Holds a hasNext flag and a list of user entries carrying an id, nickname, header image, an int
 * noble_id, a sign and a status string. All fields are read-only, and noble_id is 0 when absent.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyNobilityBean {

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
        private int noble_id;
        private String sign;
        /**
         * Text rather than an int code, so checks on it are string comparisons.
         */
        private String status;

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

        public String getSign() {
            return sign;
        }

        public String getStatus() {
            return status;
        }
    }
}
