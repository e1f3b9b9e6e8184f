/*
 * Chat-room notice naming a user who was made an administrator. The id field, its JSON encoding
 * and its Parcel layout all come from ChatroomUserMessage; this class only binds the
 * RC:Chatroom:Admin:Add tag and supplies a CREATOR.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 设置管理员（id：新管理员）
 */
@MessageTag(value = "RC:Chatroom:Admin:Add", flag = MessageTag.ISPERSISTED)
public class ChatroomAdminAdd extends ChatroomUserMessage {

    public ChatroomAdminAdd() {
    }

    public ChatroomAdminAdd(byte[] data) {
        super(data);
    }

    protected ChatroomAdminAdd(Parcel in) {
        super(in);
    }

    /**
     * ChatroomKit.throughParcel finds this field by reflection, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ChatroomAdminAdd> CREATOR = new Creator<ChatroomAdminAdd>() {

        @Override
        public ChatroomAdminAdd createFromParcel(Parcel source) {
            return new ChatroomAdminAdd(source);
        }

        @Override
        public ChatroomAdminAdd[] newArray(int size) {
            return new ChatroomAdminAdd[size];
        }
    };
}
