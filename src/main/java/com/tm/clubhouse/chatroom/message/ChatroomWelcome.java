/*
 * Carries one chatroom welcome-type message through the Rong IM messaging library. It holds isOut,
 * noble_id, level and tt_user, and moves them as UTF-8 JSON for the wire and through an Android
 * Parcel. Both incoming paths parse tt_user with Gson into a MYMessageBean and set the message's
 * UserInfo from it. writeToParcel rebuilds tt_user from the current UserInfo before writing it.
 */
package com.tm.clubhouse.chatroom.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParseException;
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
@MessageTag(value = "ChatroomWelcome", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomWelcome extends MessageContent {

    /**
     * Keys missing from incoming JSON leave noble_id and level at 0 and the strings at null.
     */
    private int noble_id;
    private String isOut;
    private int level;
    private String tt_user;

    public String getIsOut() {
        return isOut;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getTt_user() {
        return tt_user;
    }

    public void setTt_user(String tt_user) {
        this.tt_user = tt_user;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public ChatroomWelcome() {
    }

    /**
     * Decodes the wire bytes as UTF-8 JSON and sets each field only when its key is present. For
     * example, {"level":5} gives level 5, noble_id 0, a null isOut and no UserInfo.
     */
    public ChatroomWelcome(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("isOut"))
                isOut = jsonObj.optString("isOut");

            if (jsonObj.has("noble_id"))
                noble_id = jsonObj.optInt("noble_id");

            if (jsonObj.has("level"))
                level = jsonObj.optInt("level");

            // tt_user is expected to hold a JSON object with userId, name and portraitUri. It is
            // turned into the message's UserInfo, and a null portrait stays a null Uri.
            if (jsonObj.has("tt_user")) {
                tt_user = jsonObj.optString("tt_user");
                Type type = new TypeToken<MYMessageBean>() {
                }.getType();
                MYMessageBean tt_user_bean = GsonHelper.gson.fromJson(tt_user, type);

                if (tt_user_bean != null)
                    setUserInfo(new UserInfo(tt_user_bean.getUserId(), tt_user_bean.getName(), tt_user_bean.getPortraitUri() == null ? null : Uri.parse(tt_user_bean.getPortraitUri())));
            }

        } catch (JSONException | JsonParseException e) {
            // A JSON or Gson parse failure is only printed, and fields assigned before the failure
            // keep their values.
            e.printStackTrace();
        }
    }

    /**
     * Serializes all four fields. Android's JSONObject.put drops a key whose value is null, so the
     * decoder keeps that field's default.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("noble_id", noble_id);
            jsonObj.put("isOut", isOut);
            jsonObj.put("level", level);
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
        // The order isOut, noble_id, level, tt_user must match the reads in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, isOut);
        ParcelUtils.writeToParcel(dest, noble_id);
        ParcelUtils.writeToParcel(dest, level);

        // tt_user is replaced with name, userId and portraitUri taken from getUserInfo(). This way
        // the Parcel constructor can restore the same UserInfo.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("name", getUserInfo().getName());
            jsonObj.put("userId", getUserInfo().getUserId());
            jsonObj.put("portraitUri", getUserInfo().getPortraitUri());

            tt_user = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ParcelUtils.writeToParcel(dest, tt_user);
    }

    /**
     * Reads back in write order, then parses tt_user into a MYMessageBean.
     */
    protected ChatroomWelcome(Parcel in) {
        isOut = ParcelUtils.readFromParcel(in);
        noble_id = ParcelUtils.readIntFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        tt_user = ParcelUtils.readFromParcel(in);
        Type type = new TypeToken<MYMessageBean>() {
        }.getType();
        MYMessageBean tt_user_bean = GsonHelper.gson.fromJson(tt_user, type);

        // UserInfo is set only when parsing yields a bean.
        if (tt_user_bean != null)
            setUserInfo(new UserInfo(tt_user_bean.getUserId(), tt_user_bean.getName(), tt_user_bean.getPortraitUri() == null ? null : Uri.parse(tt_user_bean.getPortraitUri())));

    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ChatroomWelcome> CREATOR = new Parcelable.Creator<ChatroomWelcome>() {

        @Override
        public ChatroomWelcome createFromParcel(Parcel source) {
            return new ChatroomWelcome(source);
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };

}
