/*
 * Read-only user summary: nickname, avatar, an image and the int id of the room the user is in.
 */
package com.tm.clubhouse.bean;

public class MyUsersInfoBean {

    private String nick_name;
    private String header_img;
    private String img;
    private int room_id;//所在房间 0为不在房间

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getImg() {
        return img;
    }

    public int getRoom_id() {
        return room_id;
    }
}
