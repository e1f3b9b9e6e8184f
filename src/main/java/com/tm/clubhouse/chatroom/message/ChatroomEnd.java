/*
 * Chat-room notice that a live session ended, carrying one int, the duration in minutes. encode()
 * writes it as UTF-8 JSON of the form {"duration": n}, and the byte[] constructor reads it back.
 * writeToParcel and the Parcel constructor copy the same single field through a Parcel, which is
 * how ChatroomKit.throughParcel duplicates it before sending.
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
 * 直播结束
 */
@MessageTag(value = "RC:Chatroom:End", flag = MessageTag.ISPERSISTED)
public class ChatroomEnd extends MessageContent {

    /*
     * 直播时长（分钟）
     * */
    private int duration;

    public ChatroomEnd() {
    }

    /**
     * A missing duration key or unparsable JSON leaves duration at 0; for example {"duration":45}
     * gives 45 and {} gives 0.
     */
    public ChatroomEnd(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("duration")) {
                // optInt falls back to 0 when the value cannot be read as a number.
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
            // Always written, even when it is 0, so a zero duration is sent explicitly.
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
        ParcelUtils.writeToParcel(dest, duration);
    }

    /**
     * Reads exactly the one int that writeToParcel wrote; the two must change together.
     */
    protected ChatroomEnd(Parcel in) {
        duration = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * ChatroomKit.throughParcel looks this field up by reflection, so the name CREATOR and public
     * static access must stay.
     */
    public static final Creator<ChatroomEnd> CREATOR = new Creator<ChatroomEnd>() {

        @Override
        public ChatroomEnd createFromParcel(Parcel source) {
            return new ChatroomEnd(source);
        }

        @Override
        public ChatroomEnd[] newArray(int size) {
            return new ChatroomEnd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
