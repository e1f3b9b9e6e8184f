/*
 * Holds one read-only long, which stays 0 until populated.
 */
package com.tm.clubhouse.bean.activity;

public class MyAddBliackBean {

    private long data;//拉黑解除时间(秒)

    public long getData() {
        return data;
    }
}
