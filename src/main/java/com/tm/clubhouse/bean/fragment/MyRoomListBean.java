/*
 * Holds a hasNext flag and a list of group entries, each with an id, a name and a list of image
 * strings rather than a single image.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class MyRoomListBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String group_id;
        private String group_name;
        /**
         * Null when absent, so callers must check it before indexing or iterating.
         */
        private List<String> img;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
