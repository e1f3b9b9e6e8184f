/*
 * Holds a nickname, a gender string and one avatar url, each null when absent.
 */
package com.tm.clubhouse.bean.login;

public class QQUserInfo {

    private String nickname;
    private String gender;
    private String figureurl_2; //100x100头像

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }
}
