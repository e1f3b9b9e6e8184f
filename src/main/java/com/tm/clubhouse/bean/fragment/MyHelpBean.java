/*
 * Read-only entry with a title, an image string and a url, each null until filled.
 */
package com.tm.clubhouse.bean.fragment;

public class MyHelpBean {

    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
