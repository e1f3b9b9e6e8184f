/*
 * Converts a chat-room expression message between a UTF-8 JSON byte form and an Android Parcel.
 * encode writes level, rand_imgName, extra, imgName and tt_user under keys of the same names, and
 * the byte[] constructor reads them back. tt_user holds the sender as JSON text. Both constructors
 * parse it with Gson into MYMessageBean and copy it into the inherited UserInfo. writeToParcel
 * works the other way and rebuilds tt_user from UserInfo before writing it. So UserInfo is the
 * source when parceling, and tt_user is the source when decoding.
 */
package com.tm.clubhouse.chatroom.message;

import android.net.Uri;
import android.os.Parcel;

import com.google.gson.JsonSyntaxException;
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
 * 表情
 */
@MessageTag(value = "ChatroomExpression", flag = MessageTag.ISCOUNTED)
public class ChatroomExpression extends MessageContent {

    /**
     * Passed through unchanged by encode, the byte[] constructor and both parcel methods.
     */
    private String rand_imgName;
    /*
     * 用户信息
     * */
    private String tt_user;

    /*
     * 表情图片名称
     * */
    private String imgName;
    /*
     * 用户等级
     * */
    private int level;
    /*
     * 扩展字段
     * */
    private String extra;
    public ChatroomExpression() {
    }

    /**
     * Fills fields from the JSON that encode produces. Each key is applied only if it is present,
     * so a missing key leaves its field at null or 0. JSON and Gson syntax errors are printed and
     * swallowed, and any fields set before the failure keep their values.
     */
    public ChatroomExpression(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // optInt coerces numeric strings, so {"level":"5"} sets level to 5, and a value it
            // cannot convert gives 0.
            if (jsonObj.has("level")) {
                setLevel(jsonObj.optInt("level"));
            }
            if (jsonObj.has("rand_imgName")) {
                setRand_imgName(jsonObj.optString("rand_imgName"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("imgName")) {
                setImgName(jsonObj.optString("imgName"));
            }
            // The raw text is kept in tt_user and also parsed, so the sender's id, name and
            // portrait reach UserInfo. A null portrait stays null rather than going through
            // Uri.parse.
            if (jsonObj.has("tt_user")) {
                setTt_user(jsonObj.optString("tt_user"));
                Type beanType = new TypeToken<MYMessageBean>() {}.getType();
                MYMessageBean myMessageBean = GsonHelper.gson.fromJson(tt_user, beanType);

                if (myMessageBean != null) {
                    String portrait = myMessageBean.getPortraitUri();
                    setUserInfo(new UserInfo(myMessageBean.getUserId(), myMessageBean.getName(), portrait == null ? null : Uri.parse(portrait)));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("level", getLevel());
            // JSONObject.put with a null value removes the key. Null string fields are therefore
            // left out, and the has() checks in the decoder leave them null again.
            jsonObj.put("rand_imgName", getRand_imgName());
            jsonObj.put("extra", getExtra());
            jsonObj.put("imgName", getImgName());
            jsonObj.put("tt_user", getTt_user());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns null only if UTF-8 is unavailable. A JSONException above still yields the
            // keys that were added before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: level, rand_imgName, extra,
        // imgName, then tt_user.
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, rand_imgName);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, imgName);
        // tt_user is regenerated from the current UserInfo with keys name, userId and portraitUri.
        // This overwrites the field as a side effect before it is written last.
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
    }

    /**
     * Reads in the same order that writeToParcel writes, then derives UserInfo from tt_user. Gson
     * returns null for a null tt_user, and UserInfo is then left unset.
     */
    protected ChatroomExpression(Parcel in) {
        this.level = ParcelUtils.readIntFromParcel(in);
        this.rand_imgName = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        this.imgName = ParcelUtils.readFromParcel(in);
        this.tt_user = ParcelUtils.readFromParcel(in);

        Type beanType = new TypeToken<MYMessageBean>() {}.getType();
        MYMessageBean myMessageBean = GsonHelper.gson.fromJson(tt_user, beanType);

        if (myMessageBean != null) {
            String portrait = myMessageBean.getPortraitUri();
            setUserInfo(new UserInfo(myMessageBean.getUserId(), myMessageBean.getName(), portrait == null ? null : Uri.parse(portrait)));
        }
    }

    public static final Creator<ChatroomExpression> CREATOR = new Creator<ChatroomExpression>() {

        @Override
        public ChatroomExpression createFromParcel(Parcel source) {
            return new ChatroomExpression(source);
        }

        @Override
        public ChatroomExpression[] newArray(int size) {
            return new ChatroomExpression[size];
        }
    };

    /**
     * No file descriptors are carried in the parcel, so 0 is the standard value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getRand_imgName() {
        return rand_imgName;
    }

    public void setRand_imgName(String rand_imgName) {
        this.rand_imgName = rand_imgName;
    }

    public String getTt_user() {
        return tt_user;
    }

    /**
     * Stores only the text. UserInfo is derived from it only by the two decoding constructors.
     */
    public void setTt_user(String tt_user) {
        this.tt_user = tt_user;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }


}
