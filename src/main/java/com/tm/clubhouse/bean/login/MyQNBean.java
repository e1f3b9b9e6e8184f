/*
 * Holds a token and a url string, read through getters only.
 */
package com.tm.clubhouse.bean.login;

public class MyQNBean {

    private String token; //七牛上传token
    private String url; //七牛域名

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
