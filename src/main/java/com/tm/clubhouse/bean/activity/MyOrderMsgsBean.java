/*
 * Order message content: a group id and tips id, a room, the skill and form, an image, a minimum
 * price, content, a remark and a creation time, all read-only. Only messageId has a setter, so
 * callers attach the local message id after the other fields are filled.
 */
package com.tm.clubhouse.bean.activity;

public class MyOrderMsgsBean {

    private int messageId;//本地融云消息id
    private String group_id;
    private String tips_id;
    private RoomBean room;
    private String skill_name;
    private String form_name;
    private String img;
    private String mini_price;
    private String content;
    private String remark;
    private String create_time;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getTips_id() {
        return tips_id;
    }

    public RoomBean getRoom() {
        return room;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getImg() {
        return img;
    }

    public String getMini_price() {
        return mini_price;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Room ids here are Strings, unlike the int room_id in MyCreateRoomBean. Comparing them needs
     * String.valueOf or parsing.
     */
    public static class RoomBean {

        private String room_id;
        private String room_name;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }
    }
}
