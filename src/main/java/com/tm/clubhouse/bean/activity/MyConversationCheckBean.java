/*
 * Read-only access fields: an int lock flag, an int power value and a password String. These are
 * the same three fields as MyFamily_InfoBean's GroupRoomBean.
 */
package com.tm.clubhouse.bean.activity;

public class MyConversationCheckBean {

    private int is_lock;
    private int power;
    private String password;

    public int getIs_lock() {
        return is_lock;
    }

    public int getPower() {
        return power;
    }

    public String getPassword() {
        return password;
    }
}
