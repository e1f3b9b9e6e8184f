/*
 * Read-only record of one muted user: profile fields, plus when the mute was set and how long it
 * lasts.
 */
package com.tm.clubhouse.bean;

public class MyShutupBean {

    private String user_id;
    private String nick_name;
    private String header_img;
    private int sex;
    private String age;
    private String level;
    private String update_time;//禁言时间
    /**
     * Kept as a String, so a duration needs parsing first: "30" becomes 30 minutes, which is 30 *
     * 60 = 1800 seconds.
     */
    private String minute;//禁言时长(分钟)

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLevel() {
        return level;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getMinute() {
        return minute;
    }
}
