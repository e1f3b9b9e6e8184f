/*
 * Paged list of orders: hasNext says whether another page exists. Each row carries an order id, a
 * user's id, nickname and avatar, the skill and form, an image, the quantity, price and spec, an
 * int status and a creation time. Every field is a read-only String except status.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyInviteBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String user_id;
        private String nick_name;
        private String header_img;
        private String skill_name;
        private String form_name;
        private String img;
        /**
         * num and price are both Strings here, unlike MyDecided_Bean, where num is an int. "3" and
         * "10" must be parsed before 3 * 10 = 30.
         */
        private String num;
        private String price;
        private String spec;
        private int status;
        private String create_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getForm_name() {
            return form_name;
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

        public String getSpec() {
            return spec;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
