/*
 * Chat-room notice naming a user whose mute was lifted. The id field, its JSON encoding and its
 * Parcel layout come from ChatroomUserMessage; this class only binds the RC:Chatroom:User:UnBan
 * tag and supplies a CREATOR.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 解除禁言（id：被解除禁言用户）
 */
@MessageTag(value = "RC:Chatroom:User:UnBan", flag = MessageTag.ISPERSISTED)
public class ChatroomUserUnBan extends ChatroomUserMessage {

    public ChatroomUserUnBan() {
    }

    public ChatroomUserUnBan(byte[] data) {
        super(data);
    }

    protected ChatroomUserUnBan(Parcel in) {
        super(in);
    }

    /**
     * ChatroomKit.throughParcel resolves this field by reflection, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ChatroomUserUnBan> CREATOR = new Creator<ChatroomUserUnBan>() {

        @Override
        public ChatroomUserUnBan createFromParcel(Parcel source) {
            return new ChatroomUserUnBan(source);
        }

        @Override
        public ChatroomUserUnBan[] newArray(int size) {
            return new ChatroomUserUnBan[size];
        }
    };
}
