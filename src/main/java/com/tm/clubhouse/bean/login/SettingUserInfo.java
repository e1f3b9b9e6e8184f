/*
 * Holds a full profile: scalar fields such as nick_name and level, plus a GuardBean and lists of
 * ImgsBean, GiftListBean, SkillListBean and VodBean. Each field has only a getter, so nothing in
 * this class changes the object once it is filled. GroupListBean and RoomListBean are declared
 * here too, but no field of this class refers to them, so they stand on their own as nested types.
 */
package com.tm.clubhouse.bean.login;

import java.util.List;

public class SettingUserInfo {

    private String nick_name;
    private String header_img;
    private int sex;
    private String age;
    /**
     * birthday and constellation are separate strings; nothing here derives one from the other.
     */
    private String birthday;
    private String constellation;
    private String job;
    private String sign;
    private String tag;
    private String level;
    private int noble_id;
    private String status;
    private String place;
    /**
     * gift_count is a string, while img_max beside it is an int.
     */
    private String gift_count;
    /**
     * Reads 0 when unset; nothing here compares it with the size of imgs.
     */
    private int img_max;
    /**
     * Reuses ImgsBean from the login package, whose setters let entries be changed after loading.
     */
    private List<ImgsBean> imgs;
    /**
     * A single object, null when absent.
     */
    private GuardBean guard;
    private List<GiftListBean> gift_list;
    private List<SkillListBean> skill_list;
    private List<VodBean> vod;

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

    public String getBirthday() {
        return birthday;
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

    public String getLevel() {
        return level;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public String getStatus() {
        return status;
    }

    public String getPlace() {
        return place;
    }

    public String getGift_count() {
        return gift_count;
    }

    public int getImg_max() {
        return img_max;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public List<SkillListBean> getSkill_list() {
        return skill_list;
    }

    public List<VodBean> getVod() {
        return vod;
    }

    /**
     * One nested object describing the guard, with an int type and an image.
     */
    public static class GuardBean {

        /**
         * Reads 0 when unset, which is none of the listed values.
         */
        private int type; //1小萌新 2小甜心 3CP
        private String header_img;

        public int getType() {
            return type;
        }

        public String getHeader_img() {
            return header_img;
        }
    }

    public static class GiftListBean {

        private String gift_name;
        private String img; //礼物动画
        private String thumbnail;
        /**
         * price and num are strings, so totals need parsing first.
         */
        private String price;
        private String num;

        public String getGift_name() {
            return gift_name;
        }

        public String getImg() {
            return img;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }

    public static class SkillListBean {

        /**
         * skill_id is a string here, while MyQualification_Self_Bean keeps skill_id as an int.
         */
        private String skill_id;
        private String skill_name;
        private String img;
        private String num;

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }
    }

    public static class VodBean {

        private String pid;
        private String play_url;
        /**
         * play_num is a string and needs parsing before numeric use.
         */
        private String play_num;

        public String getPid() {
            return pid;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getPlay_num() {
            return play_num;
        }
    }

    /**
     * No field of SettingUserInfo holds this type; it is a standalone nested class.
     */
    public static class GroupListBean {

        private String group_id;
        private String group_name;
        private String img;
        private String num;
        /**
         * An int flag that reads 0 when unset.
         */
        private int is_join;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public int getIs_join() {
            return is_join;
        }
    }

    /**
     * Also not held by any field of SettingUserInfo.
     */
    public static class RoomListBean {

        private String room_id;
        private String room_name;
        private String img;
        private String type;
        private String hot;
        private int onRoom; //1为正在房间
        /**
         * is_lock and power are ints that read 0 when unset; password sits beside them as a
         * string.
         */
        private int is_lock;
        private String password;
        private int power;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getHot() {
            return hot;
        }

        public int getOnRoom() {
            return onRoom;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public String getPassword() {
            return password;
        }

        public int getPower() {
            return power;
        }
    }
}
