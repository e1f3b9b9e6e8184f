/*
 * Serializable holder for a member's current level, badge colour and experience, paired with the
 * next level's number, colour and required experience. It only stores and returns values: no
 * setter checks ranges, and nothing here derives one field from another, so the caller must keep
 * the current and next values consistent.
 */
package com.tm.clubhouse.bean.usercenter;

import java.io.Serializable;

public class MyMemberLeave_Bean implements Serializable {

    private int level; //等级数
    private String color; //勋章底色
    private int experience; //经验
    /**
     * Set on its own through setNexLevel; nothing here keeps it equal to level plus one or in step
     * with nexColor and nextExperience.
     */
    private int nexLevel;
    private String nexColor; //下一等级标颜色
    private int nextExperience; //下一等级需要的经验

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNexLevel() {
        return nexLevel;
    }

    public void setNexLevel(int nexLevel) {
        this.nexLevel = nexLevel;
    }

    public String getNexColor() {
        return nexColor;
    }

    public void setNexColor(String nexColor) {
        this.nexColor = nexColor;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }
}
