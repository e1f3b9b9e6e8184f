/*
 * Holds a code, a msg and a list of DataBean skill entries, each with an id, a name, an image and
 * two int flags.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyQualificationBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * skill_id is a string here.
         */
        private String skill_id;
        private String skill_name;
        private String img;
        /**
         * status and is_use are independent ints, so an approved entry can still read 0 for
         * is_use; both read 0 when unset.
         */
        private int status; //0审核中 1已通过
        private int is_use; //0已下架

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_use() {
            return is_use;
        }
    }
}
