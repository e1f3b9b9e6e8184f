/*
 * Chat-room notice naming a user who was removed from the room. The id field, its JSON encoding
 * and its Parcel layout come from ChatroomUserMessage; this class only binds the
 * RC:Chatroom:User:Block tag and supplies a CREATOR.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 踢出聊天室（id：被踢出用户）
 */
@MessageTag(value = "RC:Chatroom:User:Block", flag = MessageTag.ISPERSISTED)
public class ChatroomUserBlock extends ChatroomUserMessage {

    public ChatroomUserBlock() {
    }

    public ChatroomUserBlock(byte[] data) {
        super(data);
    }

    protected ChatroomUserBlock(Parcel in) {
        super(in);
    }

    /**
     * Fetched by reflection in ChatroomKit.throughParcel, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ChatroomUserBlock> CREATOR = new Creator<ChatroomUserBlock>() {

        @Override
        public ChatroomUserBlock createFromParcel(Parcel source) {
            return new ChatroomUserBlock(source);
        }

        @Override
        public ChatroomUserBlock[] newArray(int size) {
            return new ChatroomUserBlock[size];
        }
    };
}
