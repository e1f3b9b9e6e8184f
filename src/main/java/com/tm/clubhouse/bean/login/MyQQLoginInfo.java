/*
 * Holds an openid, an access token and its expiry, all as strings; expires_in must be parsed
 * before numeric use.
 */
package com.tm.clubhouse.bean.login;

public class MyQQLoginInfo {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
