/*
 * Holds two accounts, AlipayBean and CardBean, which have identical fields but no shared type;
 * either may be null when absent. The nested types are Serializable, while the outer class is not.
 */
package com.tm.clubhouse.bean.usercenter;

import java.io.Serializable;

public class MyWithdrawBean {

    private AlipayBean alipay;
    private CardBean card;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public CardBean getCard() {
        return card;
    }

    public static class AlipayBean implements Serializable {

        private String account_id;
        private String account;
        /**
         * A string, so the codes are compared as text, for example "1".equals(status).
         */
        private String status; //1已绑定 2审核中

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount() {
            return account;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class CardBean implements Serializable {

        private String account_id;
        private String account;
        /**
         * Same string codes as AlipayBean.status.
         */
        private String status; //1已绑定 2审核中

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount() {
            return account;
        }

        public String getStatus() {
            return status;
        }
    }
}
