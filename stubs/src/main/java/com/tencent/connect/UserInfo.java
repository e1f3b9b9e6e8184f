// Stand-in for the QQ Connect SDK (com.tencent.connect), not served: the signed-in QQ user's profile.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    //在主线程报告 Tencent.setIdentity 给的用户信息；token 不是那个身份时报错
    public void getUserInfo(final IUiListener listener) {
        // The profile comes from Tencent.getIdentityUserInfo, without the network request the QQ
        // Connect SDK makes to the QQ server.
        final String json = Tencent.getIdentityUserInfo(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (json == null) {
                    listener.onError(new UiError(100030, "token 无效"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject(json));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                }
            }
        });
    }
}
