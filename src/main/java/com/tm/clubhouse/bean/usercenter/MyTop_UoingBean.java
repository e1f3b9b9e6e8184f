/*
 * Wraps a list of RowsBean options, each pairing a money amount with a price, both strings that
 * need parsing before arithmetic.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyTop_UoingBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String money; //钻石
        private String price; //元

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }
    }
}
