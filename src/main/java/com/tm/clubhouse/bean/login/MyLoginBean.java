/*
 * Holds a login response: two tokens, a uuid, a nickname and two state values, all read through
 * getters only.
 */
package com.tm.clubhouse.bean.login;

public class MyLoginBean {

    private String token;
    private String r_token; //融云token
    private String uuid;
    private String nick_name;
    /**
     * Reads 0 when unset.
     */
    private int is_register; //1为新注册，需完善资料
    /**
     * A string, so the not-in-room check compares text, not a number.
     */
    private String room_id; //所在房间，"0"为不在房间

    public String getToken() {
        return token;
    }

    public String getR_token() {
        return r_token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getRoom_id() {
        return room_id;
    }
}
