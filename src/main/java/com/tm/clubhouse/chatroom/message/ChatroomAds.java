/*
 * Carries a chatroom notice as a message body with two optional string fields, notice and object.
 * They travel either as UTF-8 JSON, through encode and the byte-array constructor, or through a
 * Parcel, via writeToParcel and CREATOR. Both paths must stay symmetric: encode writes the same
 * keys the byte constructor reads, and the Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.tm.clubhouse.chatroom.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间公告
 */
@MessageTag(value = "ChatroomAds", flag = MessageTag.ISCOUNTED)
public class ChatroomAds extends MessageContent {

    private String notice;
    private String object;

    /**
     * Decodes the bytes as UTF-8 JSON. A key that is absent leaves its field null, so
     * {"notice":"hi"} yields notice "hi" and object null.
     */
    public ChatroomAds(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("notice")) {
                notice = jsonObj.optString("notice");
            }
            if (jsonObj.has("object")) {
                object = jsonObj.optString("object");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public ChatroomAds() {
    }
    /**
     * Serializes both fields under the keys the byte constructor reads. org.json's put drops a key
     * whose value is null, so a null field is simply absent from the output and decodes back to
     * null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("notice", getNotice());
            jsonObj.put("object", getObject());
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
        // Write order is notice then object. The Parcel constructor must read in this same order,
        // or each field would receive the other's value.
        ParcelUtils.writeToParcel(dest, notice);
        ParcelUtils.writeToParcel(dest, this.object);
    }

    protected ChatroomAds(Parcel in) {
        this.notice = ParcelUtils.readFromParcel(in);
        this.object = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<ChatroomAds> CREATOR = new Parcelable.Creator<ChatroomAds>() {
        @Override
        public ChatroomAds createFromParcel(Parcel source) {
            return new ChatroomAds(source);
        }

        @Override
        public ChatroomAds[] newArray(int size) {
            return new ChatroomAds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
