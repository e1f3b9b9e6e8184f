/*
 * Drives phone-number login with an SMS code. The view binding routes every click into
 * onViewClicked, which either requests a code and starts a 60-second resend countdown, or checks
 * the agreement box, phone and code before login posts them. The countdown is a loop between
 * runnable and mHander that share the count field. A successful login adds the returned token as a
 * common OkGo header. It then either opens the profile screen when is_register is 1, or stores the
 * session, connects RongIM when an r_token exists, and opens MainActivity. The static helpers read
 * the saved token to tell whether a user is logged in.
 */
package com.tm.clubhouse.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyLoginBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.AppManager;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;
import com.tm.clubhouse.view.popwindows.LogPopWiondows;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;

public class Sausage_Login_Activity extends BaseActivity {

    TextView activityTitleIncludeCenterTv, activityTitleIncludeRightTv;
    ImageView activityTitleIncludeLeftIv;
    TextView activityLoginCodeTv;
    TextView loginTv;
    View loginCodeV;
    ImageView loginCodeIv;
    EditText loginPhoneEdt, loginCodeEdt;
    LinearLayout login_layout;
    CheckBox xy_box;
    LogPopWiondows logPopWiondows;
    TextView user_xieyi_tv;
    private String phone, code;
    /**
     * Seconds left before the code can be resent. runnable reads and decrements it, and mHander
     * puts it back to 60 once a tick carrying 0 arrives.
     */
    private int count = 60;
    /**
     * One countdown tick. It sends the current count to mHander and then post-decrements it, so
     * the first tick carries 60 while the field is already 59.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            // 使用Bundel传入数据
            Bundle bundle = new Bundle();
            bundle.putInt("count", count--);
            // 传入Bundel
            message.setData(bundle);
            mHander.sendMessage(message);
        }
    };
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it handles ticks there and may touch views. Each nonzero count shows the remaining seconds
     * and schedules the next tick a second later, giving 60, 59, … 1. The tick carrying 0
     * re-enables the button, shows the resend label and restores count to 60 for the next request.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");

                if (count != 0) {
                    activityLoginCodeTv.setText(count + " 秒后重发");
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                    // The next tick is posted through the TextView, not mHander. View.postDelayed
                    // still runs runnable on the main thread after 1000 ms.
                    activityLoginCodeTv.postDelayed(runnable, 1000);
                } else {
                    activityLoginCodeTv.setSelected(false);
                    activityLoginCodeTv.setText("重新发送");
                    activityLoginCodeTv.setEnabled(true);
                    // Qualified with the outer class because the local count shadows the field.
                    Sausage_Login_Activity.this.count = 60;
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));

                }
            }
        }
    };


    @Override
    public int addContentView() {
        return R.layout.my_activity_login;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        checkboolean = false;
        // Deferred with post so the popup is built only after login_layout is attached. Listener
        // code 1 only closes the popup, and code 2 finishes every activity AppManager tracks;
        // other codes do nothing.
        login_layout.post(new Runnable() {
            @Override
            public void run() {
                logPopWiondows = new LogPopWiondows(Sausage_Login_Activity.this, login_layout);
                logPopWiondows.setTg_listener(new LogPopWiondows.Tg_Listener() {
                    @Override
                    public void Onclick(int i) {
                        switch (i) {
                            case 1:
                                logPopWiondows.dismiss();
                                break;
                            case 2:

                                AppManager.getAppManager().finishAllActivity();
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // logPopWiondows stays null if the activity ends before the runnable posted in initData
        // has run.
        if (logPopWiondows != null) {
            logPopWiondows.dismiss();
        }
    }

    /**
     * Returns whether a non-empty token is saved. When none is, it first sets
     * MainActivity.changNum to 4 and starts MainActivity from the given context, then returns
     * false, so callers only need to stop their own action on false.
     */
    public static boolean checkLogin(Context context) {
        String token = Tools.getSharedPreferencesValues(context, "token");
        if (Tools.isEmpty(token)) {
            MainActivity.changNum = 4;
            Intent mIntent = new Intent(context, MainActivity.class);
            context.startActivity(mIntent);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Same token check as checkLogin, with no navigation or other side effect.
     */
    public static boolean isLogin(Context context) {
        String token = Tools.getSharedPreferencesValues(context, "token");
        if (Tools.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Click handler for every view bound by the view binding, chosen by view id. The code button
     * needs only a phone number. Login also needs the agreement box and a code, checked in the
     * order box, phone, code, so only the first failing check shows a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_code_tv:
                phone = loginPhoneEdt.getText().toString();
                if (Tools.isEmpty(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the countdown reaches 0, whether or not getCode
                // succeeds, so repeated taps cannot request several codes in that time.
                activityLoginCodeTv.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
                getCode(phone);
                break;
            case R.id.activity_title_include_left_iv:
                String token1 = Tools.getSharedPreferencesValues(this, "token");
                Tools.isEmpty(token1);

                // The back arrow only closes this screen.
                finish();
                break;
            case R.id.login_tv:
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Read again here because login takes phone and code from the fields, and the
                // phone may have been edited since the code was requested.
                phone = loginPhoneEdt.getText().toString();
                if (Tools.isEmpty(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                code = loginCodeEdt.getText().toString();
                if (Tools.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();

                break;
            case R.id.user_sxieyi_tv:
                // Both agreement links open Sausage_WebViewActivity on a page bundled in the app
                // assets.
                startActivity(new Intent(this, Sausage_WebViewActivity.class).
                        putExtra("url", "file:///android_asset/privacy.html"));
                break;
            case R.id.user_xieyi_tv:
                startActivity(new Intent(this, Sausage_WebViewActivity.class).
                        putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
        }
    }

    /**
     * Posts phone, code and device details to URLs.LOGIN. version joins app name and version name;
     * for example, name Club and version 1.2 give ClubV1.2.
     */
    private void login() {
        String model = Build.MODEL;
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("model", model);
        params.put("register_name", Tools.getAppName(this));
        params.put("version", Tools.getAppName(this) + "V" + Tools.getAppVersionName(this));

        // Location is sent only when a longitude is saved; latitude and district are then sent as
        // stored.
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"))) {
            params.put("log", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"));
            params.put("lat", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Latitude"));
            params.put("place", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "District"));
        }

        // The loading dialog opens in onStart and is closed in both onSuccess and onError, so any
        // finished request hides it.
        OkGo.<String>post(URLs.LOGIN).params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Login_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyLoginBean>>() {
                }.getType();
                BaseBean<MyLoginBean> myLoginBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                // On a failed result only the server message is shown; nothing is stored and no
                // header is added.
                if (myLoginBeanBaseBean.isSuccess()) {

                    // As a common header the token goes with every later OkGo request, in both
                    // branches below.
                    HttpHeaders headers = new HttpHeaders();
                    headers.put("token", myLoginBeanBaseBean.getData().getToken());
                    OkGo.getInstance().addCommonHeaders(headers);

                    // When is_register is 1, the token, r_token and uuid are passed as extras. The
                    // token is not saved to preferences and this screen stays open. Any other
                    // value saves the session here.
                    if (myLoginBeanBaseBean.getData().getIs_register() == 1) {
                        // A room id is kept only when present and not "0".
                        if (!Tools.isEmpty(myLoginBeanBaseBean.getData().getRoom_id())&&!myLoginBeanBaseBean.getData().getRoom_id().equals("0")){
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id",myLoginBeanBaseBean.getData().getRoom_id());
                        }

                        startActivity(new Intent(Sausage_Login_Activity.this,Sausage_Perfect_Data_Activity.class).
                                putExtra("token",myLoginBeanBaseBean.getData().getToken()).
                                putExtra("r_token",myLoginBeanBaseBean.getData().getR_token()).
                                putExtra("uuid",myLoginBeanBaseBean.getData().getUuid()+""));
                    }else {
                        // isLogin and checkLogin read this token back.
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", myLoginBeanBaseBean.getData().getToken());
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "nick_name", myLoginBeanBaseBean.getData().getNick_name());
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "r_token", myLoginBeanBaseBean.getData().getR_token());
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "uuid", myLoginBeanBaseBean.getData().getUuid()+"");

                        // With an r_token, entering MainActivity waits for the RongIM connect
                        // callback; without one it happens at once. Both paths set the login flag
                        // and changNum 0 before finishing this screen.
                        if (!Tools.isEmpty(myLoginBeanBaseBean.getData().getR_token())) {
                            connect(myLoginBeanBaseBean.getData().getR_token());
                        } else {
                            Tools.setSharedPreferencesValues(Sausage_Login_Activity.this, "login", "login");
                            MainActivity.changNum = 0;
                            startActivity(new Intent(Sausage_Login_Activity.this, MainActivity.class));
                            finish();
                        }
                    }


                } else {
                    UIhelper.ToastMessage(myLoginBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Requests an SMS code for phone with fixed name and key parameters. The caller starts the
     * countdown, not this method.
     */
    private void getCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("name", "示例公司");
        params.put("key", "smsid5");

        OkGo.<String>post(URLs.GETCODE).params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Login_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // Parsed as a plain BaseBean because only the success flag and msg are used; the
                // server message is shown either way.
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    Toast.makeText(Sausage_Login_Activity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Connects RongIM only when the current process name equals the package name. In any other
     * process nothing happens and this screen stays open.
     */
    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(MyAppContext.getCurProcessName(getApplicationContext()))) {
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    // Only logged. On this callback no login flag is set and the screen stays
                    // open.
                    Log.e("LoginActivity", "--onTokenIncorrecttoken错误");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("LoginActivity", "--onSuccess" + userid);
                    // The login flag and changNum 0 are set before MainActivity starts.
                    Tools.setSharedPreferencesValues(Sausage_Login_Activity.this, "login", "login");
                    MainActivity.changNum = 0;
                    startActivity(new Intent(Sausage_Login_Activity.this, MainActivity.class));
                    finish();
                }

                /**
                 * 连接融云失败，仍进入主页
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.e("LoginActivity", "--errorCode" + errorCode);
                    // Same steps as onSuccess, so a failed RongIM connection still enters
                    // MainActivity.
                    Tools.setSharedPreferencesValues(Sausage_Login_Activity.this, "login", "login");
                    MainActivity.changNum = 0;
                    startActivity(new Intent(Sausage_Login_Activity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }
}
