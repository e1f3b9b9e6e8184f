/*
 * Chat-room notice naming an administrator who was removed. The id field, its JSON encoding and
 * its Parcel layout are inherited from ChatroomUserMessage; this class only binds the
 * RC:Chatroom:Admin:Remove tag and supplies a CREATOR.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 移除管理员（id：被移除的管理员）
 */
@MessageTag(value = "RC:Chatroom:Admin:Remove", flag = MessageTag.ISPERSISTED)
public class ChatroomAdminRemove extends ChatroomUserMessage {

    public ChatroomAdminRemove() {
    }

    public ChatroomAdminRemove(byte[] data) {
        super(data);
    }

    protected ChatroomAdminRemove(Parcel in) {
        super(in);
    }

    /**
     * ChatroomKit.throughParcel reads this field by reflection, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ChatroomAdminRemove> CREATOR = new Creator<ChatroomAdminRemove>() {

        @Override
        public ChatroomAdminRemove createFromParcel(Parcel source) {
            return new ChatroomAdminRemove(source);
        }

        @Override
        public ChatroomAdminRemove[] newArray(int size) {
            return new ChatroomAdminRemove[size];
        }
    };
}
