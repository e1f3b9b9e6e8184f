/*
 * Mutable contact entry with an id, username, avatar URL and a sort key, all Strings set through
 * setters.
 */
package com.tm.clubhouse.bean.activity;

public class MyFriendBean {

    private String id;
    private String username;
    private String headurl;
    /**
     * The caller fills this key; nothing here derives it. setUsername does not update it, so
     * renaming keeps the old key until setSortLetters is called.
     */
    private String sortLetters;//拼音首字母

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
