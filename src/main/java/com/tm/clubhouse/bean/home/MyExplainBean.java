/*
 * Holds a single string field, returned as is; callers do any splitting.
 */
package com.tm.clubhouse.bean.home;

public class MyExplainBean {

    private String age; //年龄段，以逗号分隔

    public String getAge() {
        return age;
    }
}
