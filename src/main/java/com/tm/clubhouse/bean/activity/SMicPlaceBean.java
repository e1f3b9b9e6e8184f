/*
 * Read-only user entry with an id, a nickname and a header image string, each null until filled.
 */
package com.tm.clubhouse.bean.activity;

public class SMicPlaceBean {

    private String user_id;
    private String nick_name;
    private String header_img;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }
}
