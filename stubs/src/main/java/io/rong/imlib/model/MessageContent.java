// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.MessageContent, not served: the base of every message body (encode() to bytes, a (byte[]) constructor to decode).
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    /** 发送者信息，由消息类自己写进 encode() 的数据里 */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();
}
