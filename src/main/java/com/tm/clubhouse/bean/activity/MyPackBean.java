/*
 * Item list response: data wraps a list of rows, each with a box type, name, image and count.
 * Reading a row takes getData().getRows().get(i), and data or rows may still be null.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyPackBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * These are the same 4 to 6 codes as MyBoxBean's box fields and MyLuckBean's classX.
             */
            private int type;//4铜宝箱 5银宝箱 6金宝箱
            private String name;
            private String img;
            private String num;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
