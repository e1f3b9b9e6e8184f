/*
 * Wraps a list of RowsBean tiers, each with a noble_id, price and give strings, a goods list of
 * ints and a speed string.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyMemberNonle_Bean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private int noble_id;
        private String price;
        private String give;
        /**
         * Elements are Integer objects; a null element throws NullPointerException when unboxed
         * into an int.
         */
        private List<Integer> goods; //特权编号 1-10
        /**
         * A string, so it must be parsed before use as a number.
         */
        private String speed; //VIP 加速倍数

        public int getNoble_id() {
            return noble_id;
        }

        public String getPrice() {
            return price;
        }

        public String getGive() {
            return give;
        }

        public List<Integer> getGoods() {
            return goods;
        }

        public String getSpeed() {
            return speed;
        }
    }
}
