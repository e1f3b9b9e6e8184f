package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 踢出聊天室
 */
@MessageTag(value = "RC:Chatroom:User:Block", flag = MessageTag.ISPERSISTED)
public class ChatroomUserBlock extends MessageContent {

    /*
     * 被踢出用户
     * */
    private String id;

    public ChatroomUserBlock() {
    }

    public ChatroomUserBlock(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
    }

    protected ChatroomUserBlock(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
