/*
 * Carries only the int room id, which is 0 until populated.
 */
package com.tm.clubhouse.bean.activity;

public class MyCreateRoomBean {

    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
