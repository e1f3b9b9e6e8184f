/*
 * Read-only messaging identity: a user id, a display name and a portrait URI, all Strings.
 */
package com.tm.clubhouse.bean.activity;

public class MYMessageBean {

    private String userId;
    private String name;
    private String portraitUri;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
