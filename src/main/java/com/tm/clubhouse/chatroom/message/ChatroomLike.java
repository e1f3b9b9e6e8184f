/*
 * Carries a chatroom like event: an int count and an optional extra string. encode turns it into
 * UTF-8 JSON and the byte-array constructor turns that back into fields, while writeToParcel and
 * the Parcel constructor used by CREATOR copy it across a Parcel. Unlike ChatroomAds, its tag sets
 * ISPERSISTED as well as ISCOUNTED.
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
 * 点赞
 */
@MessageTag(value = "RC:Chatroom:Like", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatroomLike extends MessageContent {

    /*
     * 点赞数
     * */
    private int counts;
    /*
     * 扩展字段
     * */
    private String extra;

    public ChatroomLike() {
    }

    /**
     * A missing counts key leaves counts at 0 and a missing extra key leaves extra null. optInt
     * also accepts a numeric string, so {"counts":"5"} gives 5.
     */
    public ChatroomLike(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("counts")) {
                setCounts(jsonObj.optInt("counts"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * counts is always written, so a zero count appears as "counts":0, while put leaves out a null
     * extra.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("counts", getCounts());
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
        // Written as an int, then a string. The Parcel constructor reads readIntFromParcel before
        // readFromParcel, and swapping the order on either side would misread both fields.
        ParcelUtils.writeToParcel(dest, counts);
        ParcelUtils.writeToParcel(dest, extra);
    }

    protected ChatroomLike(Parcel in) {
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<ChatroomLike> CREATOR = new Creator<ChatroomLike>() {

        @Override
        public ChatroomLike createFromParcel(Parcel source) {
            return new ChatroomLike(source);
        }

        @Override
        public ChatroomLike[] newArray(int size) {
            return new ChatroomLike[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getCounts() {
        return counts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }


}
