/*
 * Runs the account settings screen: it fills the certification label, phone number and
 * notification switch from a MyUserInfo passed in the launching Intent, then starts three
 * background requests (user preferences, service list, withdrawal account) whose callbacks fill
 * the remaining views and fields. Clicks go through one ButterKnife handler that opens other
 * screens, starts WeChat or QQ authorization, cancels the account, or logs out. Authorization
 * results arrive either through onActivityResult into QQCallback or as a MessageEvent on EventBus,
 * and both paths end in ohterLogin, which posts the platform openid and nickname to the bind
 * endpoint. Each of the four listened switches calls setEditSkill, which posts three 1/0 flags
 * built from the switch states.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.activity.ServerBeam;
import com.tm.clubhouse.bean.login.MessageEvent;
import com.tm.clubhouse.bean.login.MyQQLoginInfo;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.bean.login.QQUserInfo;
import com.tm.clubhouse.bean.usercenter.MyQuaSeting_Bean;
import com.tm.clubhouse.bean.usercenter.MyWithdrawBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.LogOutPopWiondow;
import com.tm.clubhouse.view.popwindows.SetLogPopWiondow;
import com.tm.clubhouse.view.popwindows.User_Setting_Server_Popwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUser_Setting_Activity extends BaseActivity {

    @BindView(R.id.withdraw_layout)
    RelativeLayout withdrawLayout;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.authentication_layout)
    RelativeLayout authenticationLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.weichat_layout)
    RelativeLayout weichatLayout;
    @BindView(R.id.QQ_layout)
    RelativeLayout QQLayout;
    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.quit_tv)
    TextView quitTv;
    @BindView(R.id.toNextTv1)
    ImageView toNextTv1;
    @BindView(R.id.toNextTv2)
    ImageView toNextTv2;
    @BindView(R.id.toNextTv3)
    ImageView toNextTv3;
    @BindView(R.id.authentication_tv)
    TextView authenticationTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.message_SwitchView)
    SwitchView message_SwitchView;
    @BindView(R.id.user_setting_layout)
    RelativeLayout user_setting_layout;
    @BindView(R.id.withdraw_tv)
    TextView withdraw_tv;
    @BindView(R.id.server_tv)
    TextView serverTv;
    @BindView(R.id.server_layout)
    RelativeLayout serverLayout;
    @BindView(R.id.toNextTv_server)
    ImageView toNextTvserver;
    @BindView(R.id.conference_layout)
    RelativeLayout conferenceLayout;
    @BindView(R.id.invite_SwitchView)
    SwitchView inviteSwitchView;
    @BindView(R.id.reception_SwitchView)
    SwitchView receptionSwitchView;
    @BindView(R.id.shielding_SwitchView)
    SwitchView shieldingSwitchView;
    @BindView(R.id.piazza_SwitchView)
    SwitchView piazzaSwitchView;
    /**
     * Set only from the "bean" Intent extra and read by the withdraw, certification and phone
     * click cases for the ID and phone number.
     */
    MyUserInfo userInfo;
    //全局申明Tencent实例
    Tencent mTencent;
    /**
     * The same listener instance is handed to the login call and to both result handlers in
     * onActivityResult, so every QQ login result ends in QQCallback.
     */
    private QQCallback mIUiListener;
    UserInfo qquserInfo;
    /**
     * The four response holders below are assigned inside network callbacks, so they stay null
     * until their request succeeds in parsing.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<MyQuaSeting_Bean> quaSeting_bean;
    BaseBean<MyWithdrawBean> withdrawBeanBaseBean;
    /**
     * Stays null until getService gets a response; the server_layout click checks for null before
     * using it.
     */
    BaseListBean<ServerBeam> serverBeam;
    /**
     * Rebuilt from the switch positions on every setEditSkill call: 1 for opened, 0 for closed.
     */
    private int invite;
    private int filter;
    private int hall;

    @Override
    public int addContentView() {
        return R.layout.my_activity_user_setting;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("设置");
        // Without the "bean" extra, the certification label, phone text and notification switch
        // keep their layout defaults.
        if (getIntent().hasExtra("bean")) {
            userInfo = (MyUserInfo) getIntent().getSerializableExtra("bean");
            if (userInfo != null) {
                // The ID encodes certification state: above 0 is certified, exactly -1 is under
                // review, and 0 or any other negative is not certified; for example ID 0 shows
                // "未认证".
                if (userInfo.getID() > 0) {
                    authenticationTv.setText("已认证");
                } else if (userInfo.getID() == -1) {
                    authenticationTv.setText("审核中");
                } else {
                    authenticationTv.setText("未认证");
                }
                // String concatenation turns a null phone into the text "null" instead of
                // throwing.
                phoneTv.setText(userInfo.getPhone() + "");
                // The switch is off only when the stored OpenNotif value is exactly "false"; a
                // missing, empty or any other value, such as "true", leaves it on.
                if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyUser_Setting_Activity.this, "OpenNotif")) && Tools.getSharedPreferencesValues(MyUser_Setting_Activity.this, "OpenNotif").equals("false")) {
                    message_SwitchView.setOpened(false);
                } else {
                    message_SwitchView.setOpened(true);
                }
            }
        }
        // Each handler sets the switch position first, so the isOpened checks in setEditSkill read
        // the new state when building the request.
        inviteSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                inviteSwitchView.setOpened(true);
                setEditSkill();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                inviteSwitchView.setOpened(false);
                setEditSkill();
            }
        });
        receptionSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                receptionSwitchView.setOpened(true);
                setEditSkill();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                receptionSwitchView.setOpened(false);
                setEditSkill();
            }
        });
        shieldingSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                shieldingSwitchView.setOpened(true);
                setEditSkill();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                shieldingSwitchView.setOpened(false);
                setEditSkill();
            }
        });
        piazzaSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                piazzaSwitchView.setOpened(true);
                setEditSkill();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                piazzaSwitchView.setOpened(false);
                setEditSkill();
            }
        });
        // initQQ comes first so the QQ click has an instance; the three requests after it run
        // independently and their callbacks may complete in any order.
        initQQ();
        getUserInfo();
        getService();
        getCashView();
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }

    void initQQ() {
        // Built with the application context, so the instance is not tied to this activity's
        // lifetime.
        mTencent =
                Tencent.createInstance(MyAppContext.QQ_APP_ID, MyAppContext.applicationContext);
        mIUiListener = new QQCallback();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.withdraw_layout, R.id.authentication_layout,
            R.id.phone_layout, R.id.weichat_layout, R.id.QQ_layout, R.id.about_layout, R.id.conference_layout,
            R.id.quit_tv, R.id.logout_layout, R.id.server_layout, R.id.message_SwitchView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.withdraw_layout:
                // Withdrawal needs a certified account: ID 0 or -1 only shows a toast asking the
                // user to verify their identity first.
                if (userInfo.getID() <= 0) {
                    Toast.makeText(this, "请先认证身份", Toast.LENGTH_SHORT).show();

                } else {
                    startActivity(new Intent(MyUser_Setting_Activity.this, Withdraw_Activity.class));
                }
                break;
            case R.id.authentication_layout:
                // Opens certification only when neither certified nor under review; for example ID
                // 0 opens it with "id" 0, while ID -1 or ID 5 does nothing.
                if (userInfo.getID() != -1 && userInfo.getID() <= 0) {
                    startActivity(new Intent(MyUser_Setting_Activity.this, MyAuthentication_Activity.class).putExtra("id", userInfo.getID()));
                }
                break;
            case R.id.conference_layout:
                startActivity(new Intent(MyUser_Setting_Activity.this, MyConference_Activity.class));
                break;
            case R.id.phone_layout:
                startActivity(new Intent(MyUser_Setting_Activity.this, MyChange_Phone_Activity.class)
                        .putExtra("phone", userInfo.getPhone()));
                break;
            case R.id.weichat_layout:
                // The WeChat result does not come back here; it arrives later as a MessageEvent
                // handled by onMessageEvent.
                wxLogin();
                break;
            case R.id.QQ_layout:

                // The result returns through onActivityResult, which hands it to mIUiListener.
                mTencent.login(this, "all", mIUiListener);
                break;
            case R.id.about_layout:
                startActivity(new Intent(MyUser_Setting_Activity.this, SaAbout_Activity.class));
                break;
            case R.id.logout_layout:
                // Two popups in sequence: the first confirms the cancellation, and only its
                // callback opens the second, which either asks for a code or returns the entered
                // code.
                new LogOutPopWiondow(MyUser_Setting_Activity.this, user_setting_layout, 0).setTg_listener(new LogOutPopWiondow.Tg_Listener() {
                    @Override
                    public void Onclick() {
                        new SetLogPopWiondow(MyUser_Setting_Activity.this, user_setting_layout).setTg_listener(new SetLogPopWiondow.Tg_Listener() {
                            @Override
                            public void Onclick(String code) {
                                // "2" requests a verification code, anything else is the code itself
                                if (code.equals("2")) {
                                    getCode();
                                } else {
                                    getCancellation(code);
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.quit_tv:
                // The outroom "-2" event is posted before the IM logout so that EventBus
                // subscribers receive it while still connected.
                Sa_MicEvent sa_micEvent = new Sa_MicEvent();
                sa_micEvent.setOutroom("-2");
                EventBus.getDefault().post(sa_micEvent);
                RongIM.getInstance().logout();

                // Clearing the stored token and setting an empty token as an OkGo common header
                // means requests sent after this carry an empty token.
                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", "");
                RongIM.getInstance().logout();
                HttpHeaders headers = new HttpHeaders();
                headers.put("token", "");
                OkGo.getInstance().addCommonHeaders(headers);
                Intent intent = new Intent(MyUser_Setting_Activity.this, MainActivity.class);
                // Logout sets changNum to 0, while the cancellation path sets it to 1, so
                // MainActivity gets a different value for each exit.
                MainActivity.changNum = 0;
                startActivity(intent);
                finish();
                break;

            case R.id.server_layout:
                // The popup is shown only after getService has stored a list with at least one
                // row; before that the click does nothing.
                if (serverBeam != null && serverBeam.getRows().size() > 0) {
                    new User_Setting_Server_Popwindows(this, user_setting_layout, serverBeam.getRows());
                }
                break;
            case R.id.message_SwitchView:

                // Saves the switch position as the string "true" or "false", which initData later
                // compares against "false" to restore the switch.
                if (message_SwitchView.isOpened()) {
                    Tools.setSharedPreferencesValues(MyUser_Setting_Activity.this, "OpenNotif", "true");

                } else {
                    Tools.setSharedPreferencesValues(MyUser_Setting_Activity.this, "OpenNotif", "false");

                }
                break;
        }
    }

    /**
     * Sends the verification code from the popup; on success it performs the logout steps and also
     * resets the is_member and is_year flags to "0" before returning to MainActivity.
     */
    private void getCancellation(String code) {
        HttpParams params = new HttpParams();
        params.put("code", code);

        OkGo.<String>post(URLs.CANCELL)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The raw BaseBean type is enough because only the success flag and
                        // message are read.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {

                            Sa_MicEvent sa_micEvent = new Sa_MicEvent();
                            sa_micEvent.setOutroom("-2");
                            EventBus.getDefault().post(sa_micEvent);
                            RongIM.getInstance().logout();

                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "is_member", "0");
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "is_year", "0");
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", "");
                            RongIM.getInstance().logout();

                            Intent intent = new Intent(MyUser_Setting_Activity.this, MainActivity.class);
                            MainActivity.changNum = 1;
                            startActivity(intent);
                            finish();

                        } else {

                            // On failure the screen stays open and only the server message is
                            // shown, so the user can retry from the popup.
                            UIhelper.ToastMessage(bean.getMsg());
                        }

                    }

                    // This request shows no loading dialog, so neither callback has one to stop.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Asks the server to send a verification code using fixed name and key parameters; the code
     * itself is typed into SetLogPopWiondow, which passes it to getCancellation.
     */
    private void getCode() {
        HttpParams params = new HttpParams();
        params.put("name", "示例网络");
        params.put("key", "smsid5");

        OkGo.<String>post(URLs.GETCODE)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed on both success and error
                        // so it cannot stay on screen.
                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // Success is silent; only a failed send shows the server message.
                        if (!bean.isSuccess()) {
                            UIhelper.ToastMessage(bean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyUser_Setting_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }

                });
    }

    /**
     * Loads the withdrawal account and sets withdraw_tv from its status: "1" shows the account,
     * "2" shows under review, "3" leaves the text unchanged, and any other value shows not
     * certified.
     */
    private void getCashView() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.CASH_VIEW)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<MyWithdrawBean>>() {
                        }.getType();

                        withdrawBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (withdrawBeanBaseBean.isSuccess()) {
                            // For example, status "1" with account "abc" shows "abc", while status
                            // "0" falls through to the last branch and shows "未认证".
                            if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("1")) {
                                withdraw_tv.setText("" + withdrawBeanBaseBean.getData().getAlipay().getAccount());
                            } else if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("2")) {
                                withdraw_tv.setText("审核中 ");
                            } else if (!withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("3")) {
                                withdraw_tv.setText("未认证");

                            }
                        } else {

                            UIhelper.ToastMessage(withdrawBeanBaseBean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Both Tencent helpers get the same listener; when initQQ has not run yet, mTencent is null
     * and the result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    /**
     * WeChat authorization data comes in as this event; it is bound with type "wx", using the
     * openid and nickname it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
// UI updates must run on MainThread
        ohterLogin("wx", event.getOpenid(), event.getNickname());
    }

    /**
     * Handles the QQ login result: parses the response text into MyQQLoginInfo and stores its
     * openid and access token on mTencent before asking for the user profile.
     */
    public class QQCallback implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Gson gson = new Gson();
            MyQQLoginInfo userInfo = gson.fromJson(String.valueOf(response), MyQQLoginInfo.class);
            //获取openid
            mTencent.setOpenId(userInfo.getOpenid());
            //设置access_token
            mTencent.setAccessToken(userInfo.getAccess_token(), userInfo.getExpires_in());
            // Must follow setOpenId and setAccessToken, because getQQUserInfo builds its request
            // from mTencent.getQQToken().
            getQQUserInfo(userInfo.getOpenid());
        }

        /**
         * Login errors and cancellations are ignored, so the screen simply stays as it was.
         */
        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Without the WeChat client installed, a long toast is shown and no request is sent.
     */
    public void wxLogin() {
        if (!MyAppContext.mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        // Written before sendReq so the "bind" value is already stored when the WeChat response
        // arrives.
        Tools.setSharedPreferencesValues(MyUser_Setting_Activity.this, "bind", "bind");

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for access to the user's profile, and the state string is
        // sent back unchanged with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyAppContext.mWxApi.sendReq(req);
    }

    /**
     * Sends the current positions of the invite, shielding and piazza switches together, so each
     * request carries the full set and not just the switch that changed.
     */
    private void setEditSkill() {
        HttpParams params = new HttpParams();

        if (inviteSwitchView.isOpened()) {
            invite = 1;
        } else {
            invite = 0;
        }
        if (shieldingSwitchView.isOpened()) {
            filter = 1;
        } else {
            filter = 0;
        }
        if (piazzaSwitchView.isOpened()) {
            hall = 1;
        } else {
            hall = 0;
        }

        // Example: invite on, shielding off, piazza on gives invite=1, hall=1, filter=0.
        params.put("invite", invite);
        params.put("hall", hall);
        params.put("filter", filter);
        OkGo.<String>post(URLs.SKILL_EDITEXTRA)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every toggle sends a new request, so fast toggling produces several
                        // requests whose responses can arrive in any order.
                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean<MyQuaSeting_Bean>>() {
                        }.getType();

                        quaSeting_bean = GsonHelper.gson.fromJson(response.body(), type);
                        // A successful save is silent; only a failure shows the server message,
                        // and the switch keeps the position the user chose.
                        if (!quaSeting_bean.isSuccess()) {
                            UIhelper.ToastMessage(quaSeting_bean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyUser_Setting_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }

                });
    }

    /**
     * The openid passed in comes from the login response, because the profile response parsed into
     * QQUserInfo is used here only for the nickname.
     */
    public void getQQUserInfo(String openid) {
        qquserInfo = new UserInfo(this, mTencent.getQQToken());
        qquserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Gson gson = new Gson();
                // The callback receives a JSON object, and String.valueOf turns it into text for
                // Gson to parse.
                QQUserInfo qqUserInfo = gson.fromJson(String.valueOf(response), QQUserInfo.class);
                qqUserInfo.getGender().equals("男");

                // Binds the QQ account with type "qq".
                ohterLogin("qq", openid, qqUserInfo.getNickname());

            }

            // Profile errors and cancellations end the flow with no bind request and no message.
            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Restores the invite, shielding and piazza switches from the server; each is turned on only
     * for the value 1 and never turned off, so a 0 leaves the current position.
     */
    private void getUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();

                        // The parsed response is kept in userInfoBaseBean, separate from the
                        // userInfo passed in the Intent.
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                            if (userInfoBaseBean.getData().getInvite() == 1) {
                                inviteSwitchView.setOpened(true);

                            }
                            if (userInfoBaseBean.getData().getFilter() == 1) {
                                shieldingSwitchView.setOpened(true);

                            }
                            if (userInfoBaseBean.getData().getHall() == 1) {
                                piazzaSwitchView.setOpened(true);

                            }
                        } else {

                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyUser_Setting_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }

                });
    }

    /**
     * Loads the service list for the server_layout popup without showing a loading dialog.
     */
    private void getService() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GET_SERVICE)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        // The response is first read as a plain BaseBean, so a failed response
                        // returns quietly before the list type is parsed.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (!bean.isSuccess()) {
                            return;
                        }

                        Type type2 = new TypeToken<BaseListBean<ServerBeam>>() {
                        }.getType();

                        // The same body is parsed a second time, now with the list type, and the
                        // result is stored for the server_layout click.
                        serverBeam = GsonHelper.gson.fromJson(response.body(), type2);
                        if (!serverBeam.isSuccess()) {
                            UIhelper.ToastMessage(serverBeam.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Posts the platform type ("wx" or "qq"), openid and nickname to the bind endpoint; both
     * outcomes show the server message as a toast.
     */
    private void ohterLogin(String type, String openid, String nickname) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("open_id", openid);
        params.put("name", nickname);

        OkGo.<String>post(URLs.BIND)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            UIhelper.ToastMessage(bean.getMsg());

                        } else {
                            UIhelper.ToastMessage(bean.getMsg());

                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyUser_Setting_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }

                });
    }

    /**
     * Connects to RongIM with the given token; only errors are logged, and a success or an
     * incorrect token does nothing here.
     */
    private void connect(String token) {

        // The app can run in more than one process; the connection is made only when the current
        // process name equals the package name, which is the main process.
        if (getApplicationInfo().packageName.equals(MyAppContext.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("LoginActivity", "--errorCode" + errorCode);
                }
            });
        }
    }
}
