/*
 * Holds one user's skill profile with text, media and a follow flag, plus a list of Items media
 * entries. is_follow is the only field with a setter, so it is the only value that can change
 * after the object is filled.
 */
package com.tm.clubhouse.bean.home;

import java.util.List;

public class MySkillDetailBean {

    private String user_id;
    private String nick_name;
    private String header_img;
    private String age;
    /**
     * sex and is_follow are ints that read 0 when unset, while age and level are kept as strings.
     */
    private int sex;
    private String level;
    private String status;
    private String img;
    private String skill_name;
    private String my_grade;
    private String explain;
    private String voice;
    private int is_follow;
    /**
     * Null when absent; getItems returns the stored list itself, not a copy.
     */
    private List<Items> items;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getImg() {
        return img;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getMy_grade() {
        return my_grade;
    }

    public String getExplain() {
        return explain;
    }

    public String getVoice() {
        return voice;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Overwrites the flag with no range check, so any int is accepted.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private String type; //img 或 video
        private String img;
        private String src;

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getSrc() {
            return src;
        }
    }
}
