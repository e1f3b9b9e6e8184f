/*
 * Paged income detail: a total String, a hasNext flag, and rows that extend MyIncomeBean's gift
 * rows with the sender's id, nickname, avatar and a creation time. Everything is read-only.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyIncome_Detail_Bean {

    /**
     * total is carried as sent, not summed from data. It is a String, so comparisons need parsing.
     */
    private String total;
    /**
     * This is false until populated, so a missing flag reads as no further page.
     */
    private boolean hasNext;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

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
        private String gift_name;
        private String img;
        private String num;
        private String price;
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

        public String getGift_name() {
            return gift_name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
