/*
 * Wraps a list of DataBean records, each with an int type, an optional Double amount, status and
 * trade_type strings, and a create_time string.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyRollBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, which matches neither listed value.
         */
        private int type; //1充值 2提现
        /**
         * A Double, not a double, so it may be null; unboxing it without a check throws
         * NullPointerException.
         */
        private Double money;
        private String status;
        private String trade_type;
        private String create_time;

        public int getType() {
            return type;
        }

        public Double getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
