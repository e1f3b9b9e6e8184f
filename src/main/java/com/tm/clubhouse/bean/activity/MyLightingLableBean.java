/*
 * Mutable selectable tag holding a tag, a tag_name, a check flag and a position, all set through
 * setters.
 */
package com.tm.clubhouse.bean.activity;

public class MyLightingLableBean {

    private String tag;
    private String tag_name;
    /**
     * This is false until set. Changing it does not touch position, so callers keep the two in
     * step.
     */
    private boolean check;
    private int position;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
