/*
 * Carries four strings set once by the constructor and exposed through getters only. Nothing is
 * checked, so any argument may be null.
 */
package com.tm.clubhouse.bean.login;

public class MessageEvent {

    private String openid; //微信登录回调的用户信息
    private String nickname;
    private String headUrl;
    /**
     * sex is a string, so it must be compared with equals, not ==.
     */
    private String sex; //"1"男

    public MessageEvent(String openid, String nickname, String headUrl, String sex) {
        this.openid = openid;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.sex = sex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSex() {
        return sex;
    }
}
