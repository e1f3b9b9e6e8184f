/*
 * Carries a user's nickname, openid, head image URL, unionid and sex in public String fields,
 * filled by the five-argument constructor or assigned directly; the empty constructor leaves all
 * null.
 */
package com.tm.clubhouse.bean.login;

import java.io.Serializable;

public class WXUserInfo implements Serializable {
    public WXUserInfo(){}
    public WXUserInfo(String nickname, String openid, String headimgurl, String unionid, String sex) {
        this.nickname = nickname;
        this.openid = openid;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
        this.sex = sex;
    }
    public String nickname;
    public String openid;
    public String headimgurl;
    public String unionid;
    public String sex;
}
