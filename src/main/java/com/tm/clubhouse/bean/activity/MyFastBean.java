/*
 * Serializable pair of a group id and a creation time in seconds. For milliseconds, multiply by
 * 1000: 90 becomes 90000.
 */
package com.tm.clubhouse.bean.activity;

import java.io.Serializable;

public class MyFastBean implements Serializable {

    private String group_id;
    private long create_time;//秒

    public String getGroup_id() {
        return group_id;
    }

    public long getCreate_time() {
        return create_time;
    }
}
