/*
 * Shared base for chat-room notices that carry only one user id. encode() writes it as UTF-8 JSON
 * with the key id, and the byte[] constructor reads it back. writeToParcel and the Parcel
 * constructor copy the same field through a Parcel. Subclasses add only a message tag and a
 * CREATOR, so a change to the payload here affects all of them at once.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只带一个用户 id 的聊天室通知（设置/移除管理员、踢出/解除踢出、解除禁言）
 */
public abstract class ChatroomUserMessage extends MessageContent {

    /*
     * 通知针对的用户
     * */
    private String id;

    public ChatroomUserMessage() {
    }

    /**
     * A missing id key or unparsable JSON leaves id null; for example {"id":"u1"} gives "u1" and
     * {} gives null.
     */
    public ChatroomUserMessage(byte[] data) {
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
            // A null id is put with a null value, so the key is left out and the encoded bytes are
            // {}.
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
        // A subclass that adds fields must write them after this one and read them in the same
        // order in its Parcel constructor.
        ParcelUtils.writeToParcel(dest, id);
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    protected ChatroomUserMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
    }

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
