/*
 * Chat-room notice that a user was muted, carrying the user id and the mute length in minutes.
 * encode() writes both as UTF-8 JSON with keys id and duration, and the byte[] constructor reads
 * them back. writeToParcel and the Parcel constructor copy them through a Parcel in a fixed order,
 * id first and then duration. Unlike the other single-id notices it does not extend
 * ChatroomUserMessage, because it carries the extra duration field.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁言
 */
@MessageTag(value = "RC:Chatroom:User:Ban", flag = MessageTag.ISPERSISTED)
public class ChatroomUserBan extends MessageContent {

    /*
     * 被禁言用户
     * */
    private String id;

    /*
     * 禁言时长（分钟）
     * */
    private int duration;

    public ChatroomUserBan() {
    }

    public ChatroomUserBan(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Each key is read on its own: {"id":"u1"} leaves duration at 0, {"duration":10} leaves id
        // null, and unparsable JSON leaves both at their defaults.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }
            if (jsonObj.has("duration")) {
                duration = jsonObj.optInt("duration");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null id is put with a null value, which leaves the id key out of the JSON, while
            // duration is always written.
            jsonObj.put("id", id);
            jsonObj.put("duration", duration);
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
        // The order here, id then duration, is the order the Parcel constructor reads; changing
        // one requires changing the other.
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, duration);
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected ChatroomUserBan(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        duration = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * ChatroomKit.throughParcel gets this field by reflection, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ChatroomUserBan> CREATOR = new Creator<ChatroomUserBan>() {

        @Override
        public ChatroomUserBan createFromParcel(Parcel source) {
            return new ChatroomUserBan(source);
        }

        @Override
        public ChatroomUserBan[] newArray(int size) {
            return new ChatroomUserBan[size];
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
