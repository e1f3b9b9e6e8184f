/*
 * Profile of another user: identity and profile Strings, level, noble id, a follow flag, a guard,
 * photos, and lists of groups, rooms, gifts, skills, vod items and interest tags. Most list
 * element types come from SettingUserInfo and ImgsBean, so changes to those classes change this
 * one too. Only is_follow has a setter, so callers can change the follow state locally while
 * everything else stays as received.
 */
package com.tm.clubhouse.bean.activity;

import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.bean.login.SettingUserInfo;

import java.util.List;

public class MyOtherUserInfoBean {

    private String uuid;
    private String nick_name;
    private int sex;
    private String age;
    private String constellation;
    private String job;
    private String sign;
    private String tag;
    private String place;
    private String status;
    private String level;
    private int noble_id;
    private int is_follow;
    private GuardBean guard;
    private List<ImgsBean> imgs;
    private List<SettingUserInfo.GroupListBean> group_list;
    private List<SettingUserInfo.RoomListBean> room_list;
    /**
     * gift_count is a String that is not computed from gift_list here.
     */
    private String gift_count;
    private List<SettingUserInfo.GiftListBean> gift_list;
    private List<SettingUserInfo.SkillListBean> skill_list;
    private List<SettingUserInfo.VodBean> vod;
    private List<InterestTag> interestTag;

    public String getUuid() {
        return uuid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getJob() {
        return job;
    }

    public String getSign() {
        return sign;
    }

    public String getTag() {
        return tag;
    }

    public String getPlace() {
        return place;
    }

    public String getStatus() {
        return status;
    }

    public String getLevel() {
        return level;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<SettingUserInfo.GroupListBean> getGroup_list() {
        return group_list;
    }

    public List<SettingUserInfo.RoomListBean> getRoom_list() {
        return room_list;
    }

    public String getGift_count() {
        return gift_count;
    }

    public List<SettingUserInfo.GiftListBean> getGift_list() {
        return gift_list;
    }

    public List<SettingUserInfo.SkillListBean> getSkill_list() {
        return skill_list;
    }

    public List<SettingUserInfo.VodBean> getVod() {
        return vod;
    }

    public List<InterestTag> getInterestTag() {
        return interestTag;
    }

    /**
     * The guard has an avatar and an int type. type stays 0 until populated, which is outside the
     * 1 to 3 codes.
     */
    public static class GuardBean {

        private int type;//1小萌新 2小甜心 3CP
        private String header_img;

        public int getType() {
            return type;
        }

        public String getHeader_img() {
            return header_img;
        }
    }

    /**
     * Interest tag holding only a skill name String.
     */
    public static class InterestTag {

        private String skill_name;

        public String getSkill_name() {
            return skill_name;
        }
    }
}
