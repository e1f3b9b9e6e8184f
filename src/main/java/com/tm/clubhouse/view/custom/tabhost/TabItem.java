/*
 * Immutable value pair: both fields are final, set once in the constructor, and only read
 * afterwards.
 */
package com.tm.clubhouse.view.custom.tabhost;

/**
 * 底部标签：标题（同时是标签的tag）和图标（选中/未选中的selector）
 */
public class TabItem {

    private final String title;
    private final int imageResId;

    public TabItem(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }
}
