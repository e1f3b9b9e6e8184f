/*
 * Groups one CountBean summary with two lists, FormsBean and TagsBean, each pairing a name with a
 * count. Every count is a string, so callers must parse it before doing arithmetic.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class Server_CountBean {

    private CountBean count;
    private List<FormsBean> forms;
    private List<TagsBean> tags;

    public CountBean getCount() {
        return count;
    }

    public List<FormsBean> getForms() {
        return forms;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class CountBean {

        /**
         * num and score are strings; a missing value stays null rather than 0.
         */
        private String num;
        private String score;

        public String getNum() {
            return num;
        }

        public String getScore() {
            return score;
        }
    }

    public static class FormsBean {

        private String form_name;
        private String num;

        public String getForm_name() {
            return form_name;
        }

        public String getNum() {
            return num;
        }
    }

    public static class TagsBean {

        private String tag_name;
        private String num;

        public String getTag_name() {
            return tag_name;
        }

        public String getNum() {
            return num;
        }
    }
}
