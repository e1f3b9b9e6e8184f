/*
 * Wraps a list of DataBean records, each with a title, a money amount kept as a string, an int
 * type, a remark and a create_time string.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyMoney_Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String money;
        /**
         * Reads 0 when unset; no values are checked here.
         */
        private int type;
        private String remark;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
