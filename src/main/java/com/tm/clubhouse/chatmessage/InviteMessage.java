/*
 * Custom RongCloud message content, registered under the tag TTCustomInvitationMessage, that
 * carries a single invite JSON string. For sending, encode wraps that string in a JSON object as
 * UTF-8 bytes, and the byte[] constructor unwraps it. The Parcel constructor and writeToParcel
 * move the same one field between processes.
 */
package com.tm.clubhouse.chatmessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "TTCustomInvitationMessage", flag = 3)
public class InviteMessage extends MessageContent {
    /**
     * The Android Parcelable factory; it hands each parcel to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<InviteMessage> CREATOR = new Parcelable.Creator<InviteMessage>() {
        public InviteMessage createFromParcel(Parcel source) {
            return new InviteMessage(source);
        }

        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };
    /**
     * 邀请用户 json 字符串
     **/
    private String tt_invite_jsonString;

    public InviteMessage() {
    }

    public InviteMessage(byte[] data) {

        String jsonStr = null;

        // Decodes with the platform default charset, while encode always writes UTF-8.
        jsonStr = new String(data);

        // If the JSON is malformed, the error is logged and the field stays null. A missing key is
        // read by optString as an empty string.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            tt_invite_jsonString = jsonObj.optString("tt_invite_jsonString");

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // When the field is null, Android's JSONObject.put drops the key, so encode sends {}
            // and decoding gives "".
            jsonObj.put("tt_invite_jsonString", tt_invite_jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // UTF-8 is always available on Java platforms, so the null return below is reached only if
        // that charset lookup fails.
        try {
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
     * Reads the one field written by writeToParcel; if fields are added, both methods must keep
     * the same order.
     */
    protected InviteMessage(Parcel in) {
        this.tt_invite_jsonString = ParcelUtils.readFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, tt_invite_jsonString);
    }

    public String getTt_invite_jsonString() {
        return tt_invite_jsonString;
    }

    public void setTt_invite_jsonString(String tt_invite_jsonString) {
        this.tt_invite_jsonString = tt_invite_jsonString;
    }
}
