/*
 * Holds the state of a room being joined: its id, name and images, lock and password, notices,
 * background, follow and power values, the user's mic-ban flag, and a list of nested WheatBean
 * entries for the mic seats. Every accessor is a plain getter or setter with no checks, so values
 * stay exactly as set, and unset ones read 0, false or null. The one exception is getShowex in
 * WheatBean, which can return "" in place of the stored value. Both classes are Serializable, so a
 * bean can be serialized together with its seat list.
 */
package com.tm.clubhouse.bean.home;

import com.tm.clubhouse.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class JoinRoomBean implements Serializable {

    /**
     * Flag-like values such as is_free, is_lock and is_follow are ints, not booleans, so callers
     * compare them to numbers, and an unset one reads 0.
     */
    private int room_id;
    private String room_name;
    private int is_free;
    private String img;
    private int is_lock;
    /**
     * Kept as a plain String next to is_lock; nothing in this class checks one against the other.
     */
    private String password;
    private String notice;//公告
    private int type;
    private int bg_id;
    private String bg_img;
    private int is_follow;
    private int power;
    private String self;
    /*麦位*/
    private List<WheatBean> wheat;

    /**
     * Unlike the int flags this is a real boolean, so a fresh bean reads false here until setBaned
     * is called.
     */
    private boolean baned;/*用户是否禁麦*/
    private int level;
    private int noble_id;
    private String cate_name;
    private String cid;

    /**
     * These accessors sit above the field they use; Java resolves fields regardless of declaration
     * order, so the members can be reordered freely.
     */
    public String getSys_notice() {
        return sys_notice;
    }

    public void setSys_notice(String sys_notice) {
        this.sys_notice = sys_notice;
    }

    /**
     * Separate from notice above; setting one leaves the other unchanged.
     */
    private String sys_notice;//系统公告
    private int chat;

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBg_id() {
        return bg_id;
    }

    public void setBg_id(int bg_id) {
        this.bg_id = bg_id;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public boolean isBaned() {
        return baned;
    }

    public void setBaned(boolean baned) {
        this.baned = baned;
    }

    /**
     * Returns the stored list itself, so edits a caller makes to it change this bean; it is null
     * until setWheat is called.
     */
    public List<WheatBean> getWheat() {
        return wheat;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list also show up
     * here.
     */
    public void setWheat(List<WheatBean> wheat) {
        this.wheat = wheat;
    }

    /**
     * One mic seat entry. It stays Serializable because the outer class holds a list of it;
     * serializing a JoinRoomBean whose list holds a non-serializable element would throw
     * NotSerializableException.
     */
    public static class WheatBean implements Serializable {
        private int wheat_id;
        private boolean talk;//是否开启自由说话
        /*麦位状态*/
        private int st;
        /*是否显示*/
        private int is_show;
        /**
         * The medal count is kept as a String here, while countNum below is a separate int;
         * setting one does not update the other.
         */
        private String count;//勋章数
        /*用户id*/
        private String user_id;
        private int power;
        /*昵称*/
        private String nick_name;
        /*头像*/
        private String header_img;
        private int room_id;//房间id
        private int sort;//排序
        private int type;
        /**
         * Boxed Long, like down below, so unlike the int fields it stays null until set, and
         * unboxing a null result into a long throws NullPointerException.
         */
        private Long timeInt;
        /*是否关麦位*/
        private int is_close;
        private String uuid;
        private Long down;

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /*拓展参数*/
        private String extra;

        /**
         * Independent of count; nothing here converts between the String and int forms.
         */
        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        private int countNum;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Long getTimeInt() {
            return timeInt;
        }

        public void setTimeInt(Long timeInt) {
            this.timeInt = timeInt;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public boolean isTalk() {
            return talk;
        }

        public void setTalk(boolean talk) {
            this.talk = talk;
        }

        public int getIs_close() {
            return is_close;
        }

        public void setIs_close(int is_close) {
            this.is_close = is_close;
        }

        public Long getDown() {
            return down;
        }

        public void setDown(Long down) {
            this.down = down;
        }

        /**
         * Whenever Tools.isEmpty reports the stored value as empty, callers get "" instead of it,
         * so the result can be shown or concatenated without a separate check here.
         */
        public String getShowex() {
            if (Tools.isEmpty(showex)) return "";
            return showex;
        }

        public void setShowex(String showex) {
            this.showex = showex;
        }


        private String showex;

        public String getRand_imgName() {
            return rand_imgName;
        }

        public void setRand_imgName(String rand_imgName) {
            this.rand_imgName = rand_imgName;
        }

        private String rand_imgName;

        /**
         * show and is_show are two independent fields; nothing in this class keeps them in step.
         */
        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        private int show;

        /**
         * status and st are likewise separate fields with separate setters.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int status;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getWheat_id() {
            return wheat_id;
        }

        public void setWheat_id(int wheat_id) {
            this.wheat_id = wheat_id;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /**
     * Declared after the nested class, yet getHot and setHot above read and write it like any
     * other field.
     */
    private String hot;//热度值
}
