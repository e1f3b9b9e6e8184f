/*
 * Carries a user's nickname and header image string, read through getters only.
 */
package com.tm.clubhouse.bean.activity;

public class MyUserInfoBean {

    private String nick_name;
    private String header_img;

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }
}
