/*
 * Carries one chatroom timing-type message through the Rong IM messaging library. It turns its
 * position, type, wheat_id, extra, room_id and tt_user fields into UTF-8 JSON (encode) and back
 * (byte constructor) for the wire. It also copies them through an Android Parcel. On that path
 * tt_user holds a JSON form of the sender's UserInfo, and the Parcel constructor rebuilds that
 * UserInfo from it. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tm.clubhouse.chatroom.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.tm.clubhouse.bean.activity.MYMessageBean;
import com.tm.clubhouse.common.utils.GsonHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the library uses to match this message. The flags mark it as
 * stored and counted.
 */
@MessageTag(value = "ChatroomTime", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomTime extends MessageContent {

    /**
     * These ints stay 0 and the strings stay null whenever the incoming JSON lacks the matching
     * key.
     */
    private int position;
    private int type;

    private int wheat_id;
    private String extra;
    private String room_id;
    private String tt_user;

    public String getTt_user() {
        return tt_user;
    }

    public void setTt_user(String tt_user) {
        this.tt_user = tt_user;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(int wheat_id) {
        this.wheat_id = wheat_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public ChatroomTime() {
    }

    /**
     * Decodes the wire bytes as UTF-8 JSON. For example, {"type":2,"room_id":"r1"} yields type 2
     * and room_id "r1", with position and wheat_id at 0. A JSON parse error is only printed, so
     * the object keeps whatever fields were already set.
     */
    public ChatroomTime(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // The has() checks keep defaults for absent keys instead of letting optInt or
            // optString supply them.
            if (jsonObj.has("type"))
                type = jsonObj.optInt("type");
            if (jsonObj.has("position"))
                position = jsonObj.optInt("position");
            if (jsonObj.has("wheat_id"))
                wheat_id = jsonObj.optInt("wheat_id");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
            if (jsonObj.has("room_id"))
                room_id = jsonObj.optString("room_id");
            // Here tt_user stays a raw string; only the Parcel constructor turns it into a
            // UserInfo.
            if (jsonObj.has("tt_user"))
                tt_user = jsonObj.optString("tt_user");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Writes all six fields. Android's JSONObject.put drops a key whose value is null, so the
        // decoder then keeps that field's default.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("position", position);
            jsonObj.put("type", type);
            jsonObj.put("wheat_id", wheat_id);
            jsonObj.put("extra", extra);
            jsonObj.put("room_id", room_id);
            jsonObj.put("tt_user", tt_user);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding is unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or every later
        // field is misread.
        ParcelUtils.writeToParcel(dest, position);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, wheat_id);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, room_id);

        // When user info is set, it is serialized as name, userId and portraitUri JSON and stored
        // back into tt_user. The receiving side can then rebuild the UserInfo, and this field
        // changes as a side effect.
        JSONObject jsonObj = new JSONObject();
        try {
            if (getUserInfo() != null) {
                jsonObj.put("name", getUserInfo().getName());
                jsonObj.put("userId", getUserInfo().getUserId());
                jsonObj.put("portraitUri", getUserInfo().getPortraitUri());
                tt_user = jsonObj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ParcelUtils.writeToParcel(dest, tt_user);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, then parses tt_user with Gson into a
     * MYMessageBean.
     */
    protected ChatroomTime(Parcel in) {

        position = ParcelUtils.readIntFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);

        wheat_id = ParcelUtils.readIntFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        room_id = ParcelUtils.readFromParcel(in);

        tt_user = ParcelUtils.readFromParcel(in);
        Type type = new TypeToken<MYMessageBean>() {
        }.getType();
        MYMessageBean tt_user_bean = GsonHelper.gson.fromJson(tt_user, type);

        // When parsing yields no bean, no UserInfo is set. A missing portrait gives a null Uri
        // rather than parsing null.
        if (tt_user_bean != null) {
            String portrait = tt_user_bean.getPortraitUri();
            setUserInfo(new UserInfo(tt_user_bean.getUserId(), tt_user_bean.getName(), portrait == null ? null : Uri.parse(portrait)));
        }

    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ChatroomTime> CREATOR = new Parcelable.Creator<ChatroomTime>() {

        @Override
        public ChatroomTime createFromParcel(Parcel source) {
            return new ChatroomTime(source);
        }

        @Override
        public ChatroomTime[] newArray(int size) {
            return new ChatroomTime[size];
        }
    };

}
