// Stand-in for the QQ Connect SDK (com.tencent.tauth), not served: QQ sign-in of the identity set with setIdentity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    //QQ 登录返回的身份；openId 为 null 时登录报取消
    private static String identityOpenId;
    private static String identityAccessToken;
    private static String identityUserInfo;

    private QQToken qqToken = new QQToken();

    /**
     * 设置之后 login 报告的 QQ 账号：openid、access_token 和 UserInfo.getUserInfo 返回的用户信息 JSON
     * （如 {"nickname":"..","gender":"男","figureurl_2":".."}）；openId 为 null 清除
     */
    public static void setIdentity(String openId, String accessToken, String userInfoJson) {
        identityOpenId = openId;
        identityAccessToken = accessToken;
        identityUserInfo = userInfoJson;
    }

    //给 connect.UserInfo 用：token 是所设身份时返回其用户信息 JSON，否则 null
    public static String getIdentityUserInfo(QQToken token) {
        if (identityOpenId == null || token == null
                || !TextUtils.equals(identityOpenId, token.getOpenId())
                || !TextUtils.equals(identityAccessToken, token.getAccessToken())) {
            return null;
        }
        return identityUserInfo;
    }

    public static Tencent createInstance(String appId, Context context) {
        // The appId and context are ignored. The SDK uses the appId for its sign-in.
        return new Tencent();
    }

    //在主线程报告：有身份时 onComplete({"openid","access_token","expires_in"})，否则 onCancel
    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openId = identityOpenId;
        final String accessToken = identityAccessToken;
        // No QQ app or web page is opened, unlike the SDK's login, and expires_in is always the
        // same fixed value.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    listener.onCancel();
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("openid", openId);
                    result.put("access_token", accessToken);
                    result.put("expires_in", "7776000");
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                    return;
                }
                listener.onComplete(result);
            }
        });
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    //login 已直接报告结果，这里没有要处理的
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
