/*
 * Read-only record of a type code, a count and a creation time string, each 0 or null until
 * filled.
 */
package com.tm.clubhouse.bean.activity;

public class MyWetRequstBean {

    private int type;//1老板位
    private int num;//排队人数
    private String create_time;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
