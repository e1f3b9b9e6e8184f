/*
 * Holds a user's profile and setting flags through getters only, and is Serializable so it can
 * pass through Java serialization.
 */
package com.tm.clubhouse.bean.login;

import java.io.Serializable;

public class MyUserInfo implements Serializable {

    private String nick_name;
    private String header_img;
    private int sex;
    private String age;
    private String uuid;
    private String phone;
    /**
     * An Integer rather than an int, so it can be null when absent; unboxing it without a null
     * check throws NullPointerException.
     */
    private Integer ID; //实名认证：大于0已认证，-1审核中
    /**
     * invite, filter and hall are ints that read 0 when unset.
     */
    private int invite;
    private int filter;
    private int hall;

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getID() {
        return ID;
    }

    public int getInvite() {
        return invite;
    }

    public int getFilter() {
        return filter;
    }

    public int getHall() {
        return hall;
    }
}
