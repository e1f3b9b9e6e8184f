/*
 * Holds a code, a message and a list of skill entries, each with a skill_id, a skill_name and an
 * image string, all read-only. skill_id is a String here, while MyFirst_ChildBean stores it as an
 * int.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MyCateBean {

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

        private String skill_id;
        private String skill_name;
        private String img;

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }
    }
}
