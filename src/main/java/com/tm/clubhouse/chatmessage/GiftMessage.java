/*
 * Custom RongCloud message content, registered under the tag TTCustomImageModel, that carries an
 * emoji name and a gift JSON string. For sending, encode writes both fields into a JSON object as
 * UTF-8 bytes. The byte[] constructor reads them back. The Parcel constructor and writeToParcel
 * move the same two fields between processes, and both must keep the same field order.
 */
package com.tm.clubhouse.chatmessage;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "TTCustomImageModel", flag = 3)
public class GiftMessage extends MessageContent{
    /**
     * The Android Parcelable factory; it hands each parcel to the protected Parcel constructor.
     */
    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
    /**
     * 聊天 emoji 名字
     */
    private String tt_emoji_name;
    /**
     * 发送礼物 json 字符串
     **/
    private String tt_gift_jsonString;

    public GiftMessage() {
    }

    public GiftMessage(byte[] data) {

        String jsonStr = null;

        // Decodes with the platform default charset, while encode always writes UTF-8.
        jsonStr = new String(data);

        // If the JSON is malformed, the error is logged and both fields stay null. A missing key
        // is read by optString as an empty string.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            tt_emoji_name = jsonObj.optString("tt_emoji_name");
            tt_gift_jsonString = jsonObj.optString("tt_gift_jsonString");

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // Android's JSONObject.put removes the key when the value is null, so a null field is
            // left out of the bytes and decodes back as "" instead of null.
            jsonObj.put("tt_emoji_name", tt_emoji_name);
            jsonObj.put("tt_gift_jsonString", tt_gift_jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return after this
            // block is reached only if that lookup fails.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Writes the emoji name and then the gift string; the Parcel constructor reads them in this
     * same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, tt_emoji_name);
        ParcelUtils.writeToParcel(dest, tt_gift_jsonString);
    }

    protected GiftMessage(Parcel in) {
        this.tt_emoji_name = ParcelUtils.readFromParcel(in);
        this.tt_gift_jsonString = ParcelUtils.readFromParcel(in);
    }

    public String getTt_emoji_name() {
        return tt_emoji_name;
    }

    public void setTt_emoji_name(String tt_emoji_name) {
        this.tt_emoji_name = tt_emoji_name;
    }

    public String getTt_gift_jsonString() {
        return tt_gift_jsonString;
    }

    public void setTt_gift_jsonString(String tt_gift_jsonString) {
        this.tt_gift_jsonString = tt_gift_jsonString;
    }
}
