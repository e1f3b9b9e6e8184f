package com.tm.clubhouse.listener;

/**
 * 进入语音房
 */
public interface RoomListener {

    /**
     * @param room_id  房间id
     * @param password 房间密码，没有时为空
     */
    void jinRoom(String room_id, String password);
}
