/*
 * Mutable entry of a title, content and an int image, all set and read through plain accessors.
 */
package com.tm.clubhouse.bean.activity;

public class MyHeleBean {

    private String title;
    private String content;
    /**
     * An int here, not a String like the image fields in the other beans.
     */
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
