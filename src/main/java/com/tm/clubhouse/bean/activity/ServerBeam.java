/*
 * Data holder for a user id and nickname, exposed only through getters.
 */
package com.tm.clubhouse.bean.activity;

public class ServerBeam {

    private String user_id;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }
}
