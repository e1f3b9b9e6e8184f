/*
 * Holds a hasNext flag and a list of entries, each a content string with a creation time; hasNext
 * is false and the list null until filled.
 */
package com.tm.clubhouse.bean.fragment;

import java.util.List;

public class LogBean {

    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content; //操作内容，各部分以<tag>分隔
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
