// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso), not served: Weibo sign-in of the identity set with setIdentity.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    //微博授权返回的身份；uid 为 null 时授权报取消
    private static String identityUid;
    private static String identityToken;

    //设置之后 authorize 报告的微博账号 uid 和 access_token；uid 为 null 清除
    public static void setIdentity(String uid, String accessToken) {
        identityUid = uid;
        identityToken = accessToken;
    }

    public SsoHandler(Activity activity) {
    }

    //在主线程报告：有身份时 onSuccess，否则 cancel
    public void authorize(final WbAuthListener listener) {
        final String uid = identityUid;
        final String token = identityToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // onFailure is never reported; the Weibo SDK reports it when sign-in fails.
                if (uid == null) {
                    listener.cancel();
                } else {
                    listener.onSuccess(new Oauth2AccessToken(token, uid));
                }
            }
        });
    }

    //authorize 已直接报告结果，这里没有要处理的
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
