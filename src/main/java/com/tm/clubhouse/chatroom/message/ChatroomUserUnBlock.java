/*
 * Chat-room notice naming a user who is allowed back into the room. The id field, its JSON
 * encoding and its Parcel layout are inherited from ChatroomUserMessage; this class only binds the
 * RC:Chatroom:User:UnBlock tag and supplies a CREATOR.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 解除踢出（id：被解除踢出用户）
 */
@MessageTag(value = "RC:Chatroom:User:UnBlock", flag = MessageTag.ISPERSISTED)
public class ChatroomUserUnBlock extends ChatroomUserMessage {

    public ChatroomUserUnBlock() {
    }

    public ChatroomUserUnBlock(byte[] data) {
        super(data);
    }

    protected ChatroomUserUnBlock(Parcel in) {
        super(in);
    }

    /**
     * ChatroomKit.throughParcel obtains this field through reflection, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ChatroomUserUnBlock> CREATOR = new Creator<ChatroomUserUnBlock>() {

        @Override
        public ChatroomUserUnBlock createFromParcel(Parcel source) {
            return new ChatroomUserUnBlock(source);
        }

        @Override
        public ChatroomUserUnBlock[] newArray(int size) {
            return new ChatroomUserUnBlock[size];
        }
    };
}
