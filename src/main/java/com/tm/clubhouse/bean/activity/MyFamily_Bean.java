/*
 * Group page data: a group header with a name and two int flags, plus a list of member rows with
 * id, nickname and avatar. Everything is read-only, and MyFamily_InfoBean carries fuller versions
 * of these shapes.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyFamily_Bean {

    private GroupBean group;
    private List<RowsBean> rows;

    public GroupBean getGroup() {
        return group;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class GroupBean {

        private String group_name;
        private int has_power;//1管理员
        private int is_shield;//1已屏蔽消息

        public String getGroup_name() {
            return group_name;
        }

        public int getHas_power() {
            return has_power;
        }

        public int getIs_shield() {
            return is_shield;
        }
    }

    /**
     * A member row with the same fields as MyFamily_InfoBean.DataBean.RowsBean, but it is a
     * distinct type, so the two cannot be assigned to each other.
     */
    public static class RowsBean {

        private String user_id;
        private String nick_name;
        private String header_img;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
