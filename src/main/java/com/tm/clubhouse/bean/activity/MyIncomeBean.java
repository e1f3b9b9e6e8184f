/*
 * Income summary: a total String and a list of gift rows, each with name, image, count and price,
 * all Strings. There is no paging flag. MyIncome_Detail_Bean adds hasNext, plus a sender and a
 * time on each row.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyIncomeBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String gift_name;
        private String img;
        private String num;
        private String price;

        public String getGift_name() {
            return gift_name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
