/*
 * Describes one order entry with its id, the user's nickname and header image, an order time and a
 * list of tags. The outer fields are read-only. Each tag also carries a mutable chencked flag and
 * an int item that callers set after the data arrives, so any selection state is kept on the tag
 * objects themselves.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyWaitBean {

    private String order_id;
    private String nick_name;
    private String header_img;
    private String order_time;
    private List<TagsBean> tags;

    public String getOrder_id() {
        return order_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getOrder_time() {
        return order_time;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

        private String tag;
        private String tag_name;
        /**
         * Starts false and changes only through setChencked, so every tag begins unselected.
         */
        private boolean chencked;
        private int item;

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isChencked() {
            return chencked;
        }

        public void setChencked(boolean chencked) {
            this.chencked = chencked;
        }

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }
    }
}
