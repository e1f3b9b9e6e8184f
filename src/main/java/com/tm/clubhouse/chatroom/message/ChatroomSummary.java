/*
 * Carries a chatroom summary: the online head count plus an optional extra string. It uses the
 * same two transport paths as ChatroomLike: UTF-8 JSON through encode and the byte-array
 * constructor, and a Parcel through writeToParcel, the Parcel constructor and CREATOR. Key names
 * and field order must match between each writer and its reader.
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
 * 聊天室概况
 */
@MessageTag(value = "RC:Chatroom:Summary", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatroomSummary extends MessageContent {

    /*
     * 在线人数
     * */
    private int online;
    /*
     * 扩展字段
     * */
    private String extra;

    public ChatroomSummary() {
    }

    /**
     * Fields are filled through the setters only when their key is present, so an empty object {}
     * leaves online at 0 and extra null.
     */
    public ChatroomSummary(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("online")) {
                setOnline(jsonObj.optInt("online"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Produces, for example, {"online":12,"extra":"x"}. When extra is null, only the online key is
     * emitted.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("online", getOnline());
            jsonObj.put("extra", getExtra());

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
        // online goes first as an int and extra second as a string, matching the read order in the
        // Parcel constructor below.
        ParcelUtils.writeToParcel(dest, online);
        ParcelUtils.writeToParcel(dest, extra);
    }

    protected ChatroomSummary(Parcel in) {
        this.online = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Used by Android to rebuild instances from a Parcel. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<ChatroomSummary> CREATOR = new Creator<ChatroomSummary>() {

        @Override
        public ChatroomSummary createFromParcel(Parcel source) {
            return new ChatroomSummary(source);
        }

        @Override
        public ChatroomSummary[] newArray(int size) {
            return new ChatroomSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline() {
        return online;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }


}
