/*
 * Read-only gift push notice: the sender's nickname, the room name and room type code, the gift's
 * two image fields and the gift count. No setter exists, so the fields are filled only from
 * outside the class.
 */
package com.tm.clubhouse.bean;

public class Gift_PushBean {

    private String send_user_name;//送礼人昵称
    private String room_name;
    private int type;//房间类型 1电台 2娱乐 3点单 4聊天
    private String img;
    private String thumbnail;
    private int gift_num;

    public String getSend_user_name() {
        return send_user_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getGift_num() {
        return gift_num;
    }
}
