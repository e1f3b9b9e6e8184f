/*
 * Holds a two-level list: each DataBean names a group in job and lists ItemsBean entries, each
 * with its own j_id and job. code is a plain int beside the data.
 */
package com.tm.clubhouse.bean.login;

import java.util.List;

public class MyProfessionBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The outer job labels the group, while ItemsBean.job belongs to each entry; both use the
         * same name.
         */
        private String job;
        private List<ItemsBean> items;

        public String getJob() {
            return job;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String j_id;
            private String job;

            public String getJ_id() {
                return j_id;
            }

            public String getJob() {
                return job;
            }
        }
    }
}
