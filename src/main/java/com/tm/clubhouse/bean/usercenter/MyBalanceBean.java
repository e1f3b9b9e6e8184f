/*
 * Holds two double amounts and a total kept as a string; the doubles read 0.0 when unset.
 */
package com.tm.clubhouse.bean.usercenter;

public class MyBalanceBean {

    private double money; //钻石
    private double cash; //可提现金额
    private String total;

    public double getMoney() {
        return money;
    }

    public double getCash() {
        return cash;
    }

    public String getTotal() {
        return total;
    }
}
