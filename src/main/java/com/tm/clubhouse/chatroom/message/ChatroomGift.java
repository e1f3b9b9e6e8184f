/*
 * Converts a chat-room gift message between a UTF-8 JSON byte form and an Android Parcel. The
 * message has fifteen fields, covering the gift, its count and level, its recipients, a push flag,
 * a room payload, the sender, placement coordinates, image size and a remark. encode writes every
 * field under a key of the same name, and the byte[] constructor reads each key back only when it
 * is present. The sender lives in tt_user as JSON text, and parseUserInfo turns it into the
 * inherited UserInfo on both decode paths. writeToParcel rebuilds tt_user from UserInfo before
 * writing. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.tm.clubhouse.chatroom.message;

import android.net.Uri;
import android.os.Parcel;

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
 * 礼物
 */
@MessageTag(value = "ChatroomGift", flag = MessageTag.ISCOUNTED)
public class ChatroomGift extends MessageContent {

    /*
     * 礼物 地址
     * */
    private String gifturl;
    /*
     * 缩略图
     * */
    private String thumbnail;
    /*
     * 赠送给
     * */
    private String to_user;
    /*
     * 礼物名称
     * */
    private String giftName;
    /*
     * 数量
     * */
    private int number;
    /*
     * 等级
     * */
    private int level;
    /*
     * 收礼人id list
     * */
    private String to_userids;
    /*
     * 是否推送
     * */
    private int is_push;
    /**
     * Kept as one string, so any JSON inside it is encoded as an escaped string value rather than
     * a nested object.
     */
    private String to_room_jsonString;
    /*
     * user
     * */
    private String tt_user;
    /*
     * 原始坐标
     * */
    private String origin_x;
    /**
     * Like origin_x and the image size fields, this is stored as a string. optString in the
     * decoder turns a numeric JSON value such as 120 into "120".
     */
    private String origin_y;
    /*
     * 宽
     * */
    private String image_width;
    /*
     * 高
     * */
    private String image_height;
    /*
     * 备注
     * */
    private String remark;


    public ChatroomGift() {
    }

    /**
     * Absent keys keep null or 0. Only JSONException is caught here, because Gson errors in
     * tt_user are handled inside parseUserInfo.
     */
    public ChatroomGift(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("gifturl")) {
                setGifturl(jsonObj.optString("gifturl"));
            }
            if (jsonObj.has("thumbnail")) {
                setThumbnail(jsonObj.optString("thumbnail"));

            }
            if (jsonObj.has("number")) {
                // optInt coerces a string such as "3" to 3 and returns 0 for a value it cannot
                // convert.
                setNumber(jsonObj.optInt("number"));
            }
            if (jsonObj.has("level")) {
                setLevel(jsonObj.optInt("level"));
            }
            if (jsonObj.has("to_user")) {
                setTo_user(jsonObj.optString("to_user"));
            }
            if (jsonObj.has("giftName")) {
                setGiftName(jsonObj.optString("giftName"));
            }
            if (jsonObj.has("to_userids")) {
                setTo_userids(jsonObj.optString("to_userids"));
            }
            if (jsonObj.has("is_push")) {
                setIs_push(jsonObj.optInt("is_push"));
            }
            if (jsonObj.has("to_room_jsonString")) {
                setTo_room_jsonString(jsonObj.optString("to_room_jsonString"));
            }
            if (jsonObj.has("tt_user")) {
                // The raw text is stored as is, even when it cannot be parsed. In that case
                // parseUserInfo returns null and UserInfo is set to null.
                setTt_user(jsonObj.optString("tt_user"));
                setUserInfo(parseUserInfo(tt_user));

            }
            if (jsonObj.has("origin_x")) {
                setOrigin_x(jsonObj.optString("origin_x"));
            }
            if (jsonObj.has("origin_y")) {
                setOrigin_y(jsonObj.optString("origin_y"));
            }
            if (jsonObj.has("image_width")) {
                setImage_width(jsonObj.optString("image_width"));
            }
            if (jsonObj.has("image_height")) {
                setImage_height(jsonObj.optString("image_height"));
            }
            if (jsonObj.has("remark")) {
                setRemark(jsonObj.optString("remark"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Overrides MessageContent.encode even without the annotation. Null string fields are dropped,
     * because JSONObject.put removes a key given null, and they decode back as null. The three int
     * fields are written every time, including 0.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("gifturl", getGifturl());
            jsonObj.put("thumbnail", getThumbnail());
            jsonObj.put("number", getNumber());
            jsonObj.put("level", getLevel());
            jsonObj.put("to_user", getTo_user());
            jsonObj.put("giftName", getGiftName());
            jsonObj.put("to_userids", getTo_userids());
            jsonObj.put("is_push", getIs_push());
            jsonObj.put("to_room_jsonString", getTo_room_jsonString());
            jsonObj.put("tt_user", getTt_user());
            jsonObj.put("origin_x", getOrigin_x());
            jsonObj.put("origin_y", getOrigin_y());
            jsonObj.put("image_width", getImage_width());
            jsonObj.put("image_height", getImage_height());
            jsonObj.put("remark", getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns null only if UTF-8 is unsupported. A JSONException above still leaves the
            // keys that were put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This slot order is the Parcel format, and the constructor below reads the same fifteen
        // values in the same sequence. A new field must go at the same position in both methods,
        // or every later slot is misread.
        ParcelUtils.writeToParcel(dest, this.gifturl);
        ParcelUtils.writeToParcel(dest, this.thumbnail);
        ParcelUtils.writeToParcel(dest, this.number);
        ParcelUtils.writeToParcel(dest, this.level);
        ParcelUtils.writeToParcel(dest, this.to_user);
        ParcelUtils.writeToParcel(dest, this.giftName);
        ParcelUtils.writeToParcel(dest, this.to_userids);
        ParcelUtils.writeToParcel(dest, this.is_push);
        ParcelUtils.writeToParcel(dest, this.to_room_jsonString);
        // tt_user is regenerated from UserInfo with keys name, userId and portraitUri, replacing
        // whatever the field held. It is then written in the tenth slot.
        JSONObject user = new JSONObject();
        try {
            user.put("name", getUserInfo().getName());
            user.put("userId", getUserInfo().getUserId());
            user.put("portraitUri", getUserInfo().getPortraitUri());

            tt_user = user.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ParcelUtils.writeToParcel(dest, tt_user);
        ParcelUtils.writeToParcel(dest, origin_x);
        ParcelUtils.writeToParcel(dest, origin_y);
        ParcelUtils.writeToParcel(dest, image_width);
        ParcelUtils.writeToParcel(dest, image_height);
        ParcelUtils.writeToParcel(dest, remark);


    }

    /**
     * Mirrors writeToParcel slot by slot. The three int slots use readIntFromParcel to match their
     * int writes.
     */
    protected ChatroomGift(Parcel in) {
        this.gifturl = ParcelUtils.readFromParcel(in);
        this.thumbnail = ParcelUtils.readFromParcel(in);
        this.number = ParcelUtils.readIntFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.to_user = ParcelUtils.readFromParcel(in);
        this.giftName = ParcelUtils.readFromParcel(in);
        this.to_userids = ParcelUtils.readFromParcel(in);
        this.is_push = ParcelUtils.readIntFromParcel(in);
        this.to_room_jsonString = ParcelUtils.readFromParcel(in);
        this.tt_user = ParcelUtils.readFromParcel(in);
        this.origin_x = ParcelUtils.readFromParcel(in);
        this.origin_y = ParcelUtils.readFromParcel(in);
        this.image_width = ParcelUtils.readFromParcel(in);
        this.image_height = ParcelUtils.readFromParcel(in);
        this.remark = ParcelUtils.readFromParcel(in);

        // Yields null UserInfo when tt_user is null or cannot be parsed, while the other fields
        // keep their read values.
        setUserInfo(parseUserInfo(tt_user));


    }

    /**
     * Converts sender JSON into a UserInfo. It returns null for null input, a Gson parse failure
     * or a null bean. JsonParseException also covers syntax errors. A bean with a null portrait
     * gives a UserInfo with a null Uri, because Uri.parse is skipped.
     */
    private static UserInfo parseUserInfo(String userJson) {
        if (userJson == null) {
            return null;
        }
        MYMessageBean myMessageBean;
        try {
            Type beanType = new TypeToken<MYMessageBean>() {}.getType();
            myMessageBean = GsonHelper.gson.fromJson(userJson, beanType);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
        if (myMessageBean == null) {
            return null;
        }
        String portrait = myMessageBean.getPortraitUri();
        return new UserInfo(myMessageBean.getUserId(), myMessageBean.getName(), portrait == null ? null : Uri.parse(portrait));
    }

    /**
     * Standard Parcelable factory, and createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ChatroomGift> CREATOR = new Creator<ChatroomGift>() {

        @Override
        public ChatroomGift createFromParcel(Parcel source) {
            return new ChatroomGift(source);
        }

        @Override
        public ChatroomGift[] newArray(int size) {
            return new ChatroomGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrigin_x() {
        return origin_x;
    }

    public void setOrigin_x(String origin_x) {
        this.origin_x = origin_x;
    }

    public String getOrigin_y() {
        return origin_y;
    }

    public void setOrigin_y(String origin_y) {
        this.origin_y = origin_y;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getTt_user() {
        return tt_user;
    }

    /**
     * Sets only the raw text and does not update UserInfo. A later writeToParcel replaces this
     * value with one built from UserInfo.
     */
    public void setTt_user(String tt_user) {
        this.tt_user = tt_user;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getTo_userids() {
        return to_userids;
    }

    public void setTo_userids(String to_userids) {
        this.to_userids = to_userids;
    }

    public int getIs_push() {
        return is_push;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }

    public String getTo_room_jsonString() {
        return to_room_jsonString;
    }

    /**
     * Stored as plain text. Neither encode nor the decoder parses its contents.
     */
    public void setTo_room_jsonString(String to_room_jsonString) {
        this.to_room_jsonString = to_room_jsonString;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getGifturl() {
        return gifturl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }
}
