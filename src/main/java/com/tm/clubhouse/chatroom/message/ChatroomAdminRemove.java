package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移除管理员
 */
@MessageTag(value = "RC:Chatroom:Admin:Remove", flag = MessageTag.ISPERSISTED)
public class ChatroomAdminRemove extends MessageContent {

    /*
     * 被移除的管理员
     * */
    private String id;

    public ChatroomAdminRemove() {
    }

    public ChatroomAdminRemove(byte[] data) {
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

    protected ChatroomAdminRemove(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
    }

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
