/*
 * Chat-room notice that a live session started, carrying one long, the start time in milliseconds.
 * encode() writes it as UTF-8 JSON of the form {"time": t}, and the byte[] constructor parses it
 * back. writeToParcel and the Parcel constructor copy the same single field through a Parcel,
 * which ChatroomKit.throughParcel uses to duplicate the content before sending.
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
 * 直播开始
 */
@MessageTag(value = "RC:Chatroom:Start", flag = MessageTag.ISPERSISTED)
public class ChatroomStart extends MessageContent {

    /*
     * 开始时间（毫秒时间戳）
     * */
    private long time;

    public ChatroomStart() {
    }

    /**
     * A missing time key or unparsable JSON leaves time at 0; for example {"time":1000} gives 1000
     * and {} gives 0.
     */
    public ChatroomStart(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("time")) {
                time = jsonObj.optLong("time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Written even when it is 0, so receivers always find the key.
            jsonObj.put("time", time);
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
        ParcelUtils.writeToParcel(dest, time);
    }

    /**
     * Reads back the single long that writeToParcel wrote; keep both in step if a field is added.
     */
    protected ChatroomStart(Parcel in) {
        time = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * Looked up by name through reflection in ChatroomKit.throughParcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ChatroomStart> CREATOR = new Creator<ChatroomStart>() {

        @Override
        public ChatroomStart createFromParcel(Parcel source) {
            return new ChatroomStart(source);
        }

        @Override
        public ChatroomStart[] newArray(int size) {
            return new ChatroomStart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
