/*
 * Handles WeChat OpenSDK callbacks and turns a successful login authorization into user details.
 * handleIntent passes each intent to the shared MyAppContext.mWxApi, which calls onReq or onResp.
 * An authorized onResp runs two chained requests: the code is exchanged for an access token and
 * openid, and those fetch the user profile, which is posted on EventBus as a MessageEvent. Each
 * failure shows a toast, and every path ends in finish(), so the activity lives only as long as
 * that chain.
 */
package com.tm.clubhouse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tm.clubhouse.bean.login.MessageEvent;
import com.tm.clubhouse.bean.login.WXErrCode;
import com.tm.clubhouse.bean.login.WXUserInfo;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录/绑定的回调：用code换access_token，再取用户信息，通过EventBus发给MainActivity（登录）和设置页（绑定）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //微信开放平台的接口，默认微信的域名；设置项 wx_api 可换成别的地址
    private static final String WX_API = "https://api.weixin.qq.com/";
    //应用的AppSecret（占位，正式包替换）
    private static final String WX_APP_SECRET = "00000000000000000000000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest callback delivered to this running
        // instance.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // With no API object, or an intent it cannot handle, no callback would ever finish the
        // activity, so it closes at once.
        if (MyAppContext.mWxApi == null || !MyAppContext.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful authorization goes on, and the activity then stays open until the
        // chain in getAccessToken finishes it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                UIhelper.ToastMessage("取消授权");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                UIhelper.ToastMessage("拒绝授权");
                break;
            default:
                // Other codes show errStr only when it is not empty, so some failures close
                // without any message.
                if (!Tools.isEmpty(baseResp.errStr)) {
                    UIhelper.ToastMessage(baseResp.errStr);
                }
                break;
        }
        finish();
    }

    //用code换access_token和openid
    private void getAccessToken(String code) {
        HttpParams params = new HttpParams();
        params.put("appid", MyAppContext.WX_APP_ID);
        params.put("secret", WX_APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        // The path is appended directly to the base, so a custom wx_api base must end with a
        // slash.
        OkGo.<String>post(wxApi() + "sns/oauth2/access_token")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // isError has already shown its own toast.
                        if (isError(response.body())) {
                            finish();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws when access_token or openid is missing, and that
                            // lands in the catch below.
                            getUserInfo(jsonObject.getString("access_token"), jsonObject.getString("openid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UIhelper.ToastMessage("微信登录失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("微信登录失败");
                        finish();
                    }
                });
    }

    //取微信用户信息，交给登录/绑定
    private void getUserInfo(String access_token, String openid) {
        HttpParams params = new HttpParams();
        params.put("access_token", access_token);
        params.put("openid", openid);
        OkGo.<String>post(wxApi() + "sns/userinfo")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isError(response.body())) {
                            WXUserInfo userInfo = GsonHelper.gson.fromJson(response.body(), WXUserInfo.class);
                            // A null sex becomes an empty string in the event.
                            EventBus.getDefault().post(new MessageEvent(userInfo.openid, userInfo.nickname,
                                    userInfo.headimgurl, userInfo.sex == null ? "" : userInfo.sex));
                            //绑定的回调已送达，之后的微信登录照常进行
                            Tools.setSharedPreferencesValues(WXEntryActivity.this, "bind", "");
                        }
                        // Finishes whether or not the profile came back; an error reply has
                        // already been toasted by isError.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("微信登录失败");
                        finish();
                    }
                });
    }

    private String wxApi() {
        String api = Tools.getSharedPreferencesValues(this, "wx_api");
        // An unset or empty wx_api preference falls back to WX_API.
        return Tools.isEmpty(api) ? WX_API : api;
    }

    //微信接口出错时返回 errcode、errmsg
    private boolean isError(String body) {
        // Every reply is first parsed as an error object; a null result, as Gson gives for an
        // empty body, counts as a failure, and a non-zero errcode toasts errmsg.
        WXErrCode errCode = GsonHelper.gson.fromJson(body, WXErrCode.class);
        if (errCode == null) {
            UIhelper.ToastMessage("微信登录失败");
            return true;
        }
        if (errCode.errcode != 0) {
            UIhelper.ToastMessage(errCode.errmsg);
            return true;
        }
        return false;
    }
}
