/*
 * Carries just a group_id string, read-only and null until filled.
 */
package com.tm.clubhouse.bean.fragment;

public class MyCreateGroupBean {

    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
