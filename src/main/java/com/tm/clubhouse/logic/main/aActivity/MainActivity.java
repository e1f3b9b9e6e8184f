/*
 * Runs the app's five-tab main screen and the work around it: third-party login when a logged-out
 * user opens a tab that needs it, the RongIM connection and unread badge, gift-file and box
 * checks, and re-entry into a voice room saved at login. Entering a room is a chain. startFloating
 * checks overlay and audio permission, then fires the user-info, background and guard requests;
 * user-info success calls joinRoom, and each success from background, guard or joinRoom raises
 * roomLoadCount, the third one calling joinChatRoom. QQ, Weibo and WeChat results arrive through
 * QQCallback, SelfWbAuthListener and onMessageEvent, and all of them end in ohterLogin, which
 * stores the tokens, adds the token header for OkGo and connects RongIM. Most responses are parsed
 * twice with Gson: first as a bare BaseBean to check success, then as the typed bean.
 */
package com.tm.clubhouse.logic.main.aActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyBoxBean;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.activity.VersionBean;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MessageEvent;
import com.tm.clubhouse.bean.login.MyLoginBean;
import com.tm.clubhouse.bean.login.MyQQLoginInfo;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.bean.login.MyWbBean;
import com.tm.clubhouse.bean.login.QQUserInfo;
import com.tm.clubhouse.bean.usercenter.MyMemberLeave_Bean;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.dialogview.AppUpdateProgressDialog;
import com.tm.clubhouse.service.MYDownGiftloadService;
import com.tm.clubhouse.service.MyDownloadApk;
import com.tm.clubhouse.service.MyPack_Service;
import com.tm.clubhouse.utils.MyFloatingPermissionCompat;
import com.tm.clubhouse.utils.PermissionUtil;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.login.Sausage_Perfect_Data_Activity;
import com.tm.clubhouse.view.broadcastreceiver.MY_HomeWatcherReceiver;
import com.tm.clubhouse.view.custom.tabhost.TabItem;
import com.tm.clubhouse.view.custom.tabhost.XFragmentTabHost;
import com.tm.clubhouse.view.fragment.main.PlaneFragment;
import com.tm.clubhouse.view.fragment.main.RequirementsFragment;
import com.tm.clubhouse.view.fragment.main.Sa_Fragment_First;
import com.tm.clubhouse.view.fragment.main.Sa_Fragment_Mine;
import com.tm.clubhouse.view.fragment.main.Sa_Fragment_Msg;
import com.tm.clubhouse.view.popwindows.MainPopWindows;
import com.tm.clubhouse.view.popwindows.Main_Estimate_Popwindows;
import com.tm.clubhouse.view.popwindows.Main_Ohter_Login_PopWindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.tm.clubhouse.view.popwindows.Sau_Send_Popwindows;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import java.io.File;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * Acts as the listener for both popups it creates: Main_Estimate_Popwindows calls EstimateClick,
 * which sends feedback, and MainPopWindows calls Onclick, which starts the APK download.
 */
public class MainActivity extends BaseActivity implements Main_Estimate_Popwindows.EstimateListener, MainPopWindows.MainListerner{
    /**
     * Tab index that other screens can set before this activity resumes. onResume switches to it
     * and resets it to -1, but only when it is below 5; any other non -1 value is left untouched.
     */
    public static int changNum = -1;
    /**
     * When true at onStart, a Sa_MicEvent with show set to 3 is posted on the default EventBus.
     */
    public static boolean serviceShow;

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(android.R.id.tabhost)
    XFragmentTabHost mTabHost;
    @BindView(R.id.home_num_tv)
    TextView home_num_tv;

    /**
     * Titles also serve as tab ids: the tab-change listener, onResume and
     * findFragmentByTag(mTabTitle[4]) all compare against these strings, and indexes 2, 3 and 4
     * mark the tabs that need a login.
     */
    private String[] mTabTitle = new String[]{"首页", "申请技能", "纸飞机", "订单", "我的"};
    private int[] mImageResId = new int[]{R.drawable.sel_tab_home, R.drawable.sel_tab_contact, R.drawable.sel_tab_chat, R.drawable.sel_tab_message, R.drawable.sel_tab_mine};
    /**
     * Instances are built only so getClass() can be read. The order must match mTabTitle and
     * mImageResId, because initTabHost walks the three arrays with one index up to
     * mFragClass.length.
     */
    private Class[] mFragClass = new Class[]{Sa_Fragment_First.newInstance("首页").getClass(), RequirementsFragment.newInstance("发布需求").getClass(), PlaneFragment.newInstance("纸飞机").getClass(), Sa_Fragment_Msg.newInstance("订单").getClass(), Sa_Fragment_Mine.newInstance("我的").getClass()};
    MainPopWindows mainPopWindows;

    boolean getPermissions = true;
    /**
     * Request code for the single RECORD_AUDIO request made by checkSelfPermission(String, int).
     * onRequestPermissionsResult has no case for it, so it falls to default.
     */
    private final static int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    private QQCallback mIUiListener;
    Tencent mTencent;
    UserInfo userInfo;


    private int mProgress = 0;//当前进度
    private int mMaxProgress;//最大进度

    AppUpdateProgressDialog dialog;
    Main_Ohter_Login_PopWindows popWindows;
    Main_Estimate_Popwindows estimate_popwindows;
    VersionBean versionBean;
    /**
     * True between onResume and onPause. changeLogin reads it after its 500 ms delay so the login
     * popup is not shown for a screen that has left the foreground.
     */
    private boolean isFront = false;
    /**
     * Set to true when the user picks any option in the login popup, before that popup is
     * dismissed. The popup's dismiss listener finishes the activity only while this is false and
     * the user is still logged out. onResume clears it.
     */
    private boolean islogin = false;

    /**
     * Filled from the "login_room_id" preference in onResume. joinRoom sends it, and joinChatRoom
     * receives it from the third counted success.
     */
    String roomid;//语音房编号
    MyGiftListBean myGiftListBean;

    // 背景、守护、进房三个请求都成功后才加入聊天室
    int roomLoadCount = 0;

    /*未读消息数变化，交给handler刷新角标*/
    IUnReadMessageObserver unReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(final int count) {
            // The RongIM callback is not tied to the UI thread, so the update is posted to the
            // badge view first. The count then travels as the Integer payload of message 1011.
            home_num_tv.post(new Runnable() {
                @Override
                public void run() {
                    handler.obtainMessage(1011, count).sendToTarget();
                }
            });
        }
    };

    /**
     * Message 1011 updates the tab badge. A count of 0 or less hides it, 99 or more shows "..",
     * and anything else shows the number. For example, 5 shows "5", while 99 and 150 both show
     * "..".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1011) {
                home_num_tv.setVisibility(View.VISIBLE);
                int count = (Integer) msg.obj;
                if (count <= 0) {
                    home_num_tv.setVisibility(View.GONE);
                } else if (count >= 99) {
                    home_num_tv.setText("..");
                } else {
                    home_num_tv.setText("" + count);
                }
            }
        }
    };

    /**
     * onActivityResult reads Settings.System.canWrite when a result with this request code arrives
     * on API 23 or later.
     */
    private static int REQUEST_CODE_WRITE_SETTINGS = 1421;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0) {
                    int grantResult = 1;
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            grantResult = 1;
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            grantResult = 2;
                            break;
                    }
                }
                break;
            // Code 1 is used by the permission requests in checkPermission, OthoerChangeLogin and
            // changeLogin. Location starts only if the first permission in that request was
            // granted. That is WRITE_EXTERNAL_STORAGE for checkPermission and
            // ACCESS_COARSE_LOCATION for the other two.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyAppContext.initLocation();
                }
                getPermissions = false;
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        // Dismissing here runs the popup's dismiss listener. A logged-out user who has not picked
        // a login option therefore has this activity finished on pause.
        if(popWindows!=null&&popWindows.isShowing()){
            popWindows.dismiss();
        }
        getPermissions = true;
    }

    /**
     * Holds a timestamp shared by two timers: the 2000 ms double-back exit check in onKeyDown and
     * the 1000 ms repeat guard in getQQUserInfo. A QQ login can therefore shift the back-key
     * window.
     */
    private long mExitTime;
    private long mId;


    @Override
    public void initData() {
        // The order matters. Tabs must exist before onResume reads the badge view from tab 3, and
        // the QQ listener must exist before onActivityResult can forward to it.
        registerHomeKeyReceiver(this);
        initTabHost();
        initQQ();
        if (getIntent().hasExtra("VersionBean")) {
            versionBean = (VersionBean) getIntent().getSerializableExtra("VersionBean");
        }
        // Refresh and the RongIM connect use values saved by an earlier login, so a returning user
        // is reconnected without logging in again.
        if(Sausage_Login_Activity.isLogin(MainActivity.this)){
            refresh();
        }
        if(!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"r_token"))){
            connect(Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"r_token"));
        }

        RongPushClient.checkManifest(MainActivity.this);
        // Posting to main_content delays the permission check and the update popup until the
        // layout is attached, which the popup needs as its anchor.
        main_content.post(new Runnable() {
            @Override
            public void run() {
                checkPermission();
                // The update popup appears only when the server's version code is greater than the
                // installed one. getLocalVersion returns 0 on failure, so any positive server code
                // then counts as newer.
                if (versionBean != null && versionBean.getVersionCode() > getLocalVersion(MainActivity.this)) {
                    mainPopWindows = new MainPopWindows(MainActivity.this, main_content, versionBean.getDetail(), versionBean.getForce());
                    mainPopWindows.setMainListerner(MainActivity.this);
                }
            }
        });

    }
    MyBGBean bgBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    private boolean first = true;

    @Override
    protected void onStart() {
        super.onStart();
        // serviceShow is a static flag. It can be set elsewhere while this activity is in the
        // background, and the event is sent when the activity becomes visible again.
        if (serviceShow) {
            Sa_MicEvent micEvent = new Sa_MicEvent();
            micEvent.setShow(3);
            EventBus.getDefault().post(micEvent);
        }
    }


    /**
     * Runs its request at most once per activity instance. The same first flag also guards the
     * permission blocks in OthoerChangeLogin and changeLogin, so whichever of the three runs first
     * uses it up.
     */
    private void checkPermission() {
        if(!first)
            return;
        first = false;
        // A single missing permission is enough to request all three together under code 1. The
        // outcome arrives in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.CAMERA
            }, 1);
            // With an update bean present, location starts right after the request is sent,
            // without waiting for the user's answer.
            if (versionBean == null) return;
            MyAppContext.initLocation();
        }
    }


    /**
     * Saves the member level returned by the server as a string in the "level" preference. A
     * failed response leaves the previous value in place.
     */
    private void getLevel() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.USER_LEVEL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (null != baseBean) {
                            if (baseBean.isSuccess()) {
                                Type leave = new TypeToken<BaseBean<MyMemberLeave_Bean>>() {
                                }.getType();
                                leave_beanBaseBean = GsonHelper.gson.fromJson(response.body(), leave);
                                if (leave_beanBaseBean.isSuccess()) {
                                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext,
                                            "level",leave_beanBaseBean.getData().getLevel()+"");
                                }
                            }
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
    BaseBean<MyMemberLeave_Bean> leave_beanBaseBean;

    /**
     * Returns true when a gift file still needs downloading, meaning no entry in the cutechatgift
     * folder has a full path containing the given name. It returns false when a match is found or
     * when the folder cannot be listed. The folder is created first if it does not exist.
     */
    boolean getFile(String url) {
        //通过Context.getExternalFilesDir()方法可以获取到 SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据，卸载应用时，数据也会被删除
        String path = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();

        File phoneFile = new File(path + "/cutechatgift");
        if (!phoneFile.exists())
            phoneFile.mkdir();


        File fff = new File(path + "/cutechatgift");
        boolean bool = true;
        File[] files = fff.listFiles();
        if (files == null) {
            bool = false;
        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getPath().contains(url)) {
                    bool = false;
                    break;
                }
            }
        }
        return bool;

    }

    /**
     * Checks the server's gift list against the local gift folder. As soon as one gift file is
     * missing, it starts the download service with the whole list and stops scanning.
     */
    private void getGiftList() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GIFT_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (null != baseBean) {
                            if (baseBean.isSuccess()) {
                                Type langtype = new TypeToken<MyGiftListBean>() {
                                }.getType();
                                myGiftListBean = GsonHelper.gson.fromJson(response.body(), langtype);
                                if (myGiftListBean.getCode() == 1) {
                                    //礼物列表
                                    //判断礼物是否有新增
                                    for (int i = 0; i < myGiftListBean.getData().size(); i++) {
                                        String urgance = myGiftListBean.getData().get(i).getImg();
                                        String name = urgance.substring(urgance.indexOf("vod"));
                                        boolean go = getFile(name);
                                        if (go) {
                                            //有新礼物进行下载
                                            Intent intent = new Intent(getApplicationContext(), MYDownGiftloadService.class);
                                            if (myGiftListBean.getData() != null) {
                                                intent.setFlags(1);
                                                intent.putExtra("gift", myGiftListBean.getData());
                                                // From API 26, a service started from the background
                                                // must be started as a foreground service, so
                                                // startForegroundService is used there and
                                                // startService below that.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                                    //启动前台服务
                                                    startForegroundService(intent);
                                                }else
                                                    startService(intent);
                                            }
                                            break;
                                        }

                                    }


                                }
                            }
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
     * 获取悬浮窗权限状态
     *
     * @param context
     * @return
     */
    public  int getFloatPermissionStatus(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String pkg = context.getPackageName();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkg};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            String[] names = cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
                return getFloatPermissionStatus2(context);
            }
        } else {
            return getFloatPermissionStatus2(context);
        }
    }

    /**
     * Second provider lookup, reading the "currentmode" column. It returns 1 when there is no
     * cursor or no row for this package, and callers treat that as not granted.
     */
    private static int getFloatPermissionStatus2(Context context) {
        String pkg = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkg};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * One of the three requests that enter a room. bgBean is stored on every response, but it
     * counts toward the three only when its code is 1. A failure leaves the counter short, so that
     * attempt never joins the chat room.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bgBean.getCode() == 1) {
                            roomLoadCount++;
                            if (roomLoadCount == 3) {
                                joinChatRoom(roomid);
                            }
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
     * Second counted request for room entry. Success is judged by isSuccess on the typed bean, not
     * by the raw code.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (guardBeanBaseBean.isSuccess()) {
                            roomLoadCount++;
                            if (roomLoadCount == 3) {
                                joinChatRoom(roomid);
                            }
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
     * Runs only once the user info, background and join-room responses are stored, because the
     * counter reaches 3 only after all three counted successes. On success it opens the microphone
     * screen with those beans and clears "login_room_id" so the next onResume does not enter the
     * room again. On error that preference is kept, so the next resume retries.
     */
    private void joinChatRoom(final String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(MainActivity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean).putExtra("room_id", roomId));
                roomLoadCount = 0;
                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id", "");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(MainActivity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                roomLoadCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Gates room entry on overlay and audio permission. On API 23 and later, one brand is checked
     * through the provider lookup and others through MyFloatingPermissionCompat. Missing overlay
     * permission sends the user to settings and clears PulicVoid.new_room_id. With both
     * permissions it resets the counter and fires the three requests. Below API 23 it only checks
     * or requests RECORD_AUDIO.
     */
    public void startFloating() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.BRAND.equals("vivo")) {
                // A result other than 0 means overlay permission is missing, so the app's settings
                // page is opened instead of entering the room.
                if (getFloatPermissionStatus(MainActivity.this) != 0) {
                    PermissionUtil.GoToSetting(MainActivity.this);
                    Toast.makeText(MainActivity.this, "当前无权限，请点击权限-打开悬浮窗权限", Toast.LENGTH_SHORT).show();
                    PulicVoid.new_room_id = "";
                } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                    PulicVoid.isFirst = true;
                    roomLoadCount = 0;
                    // getBG and getGuard run at the same time as this request. joinRoom, the third
                    // counted request, only starts after the user info succeeds.
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            } else if (!MyFloatingPermissionCompat.get().check(MainActivity.this)) {
                Toast.makeText(MainActivity.this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                if (MyFloatingPermissionCompat.get().isSupported()) {
                    MyFloatingPermissionCompat.get().apply(MainActivity.this);
                } else {
                    Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(i, 0);
                }
                PulicVoid.new_room_id = "";
            } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                PulicVoid.isFirst = true;
                roomLoadCount = 0;
                getMyUserInfo();
                getBG();
                getGuard();
            }
        } else {
            checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO);
        }
    }

    /**
     * Stores the user info that joinChatRoom later passes to the microphone screen. Only on
     * success does it continue to joinRoom; otherwise the server message is shown as a toast and
     * the chain stops there.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                            joinRoom();
                        } else {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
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
     * Asks the server to admit the user to roomid. Code 1 stores the join bean and counts toward
     * the three. Code 403 shows a blacklist popup and abandons the attempt. Any other code clears
     * "login_room_id" so the next resume does not retry, and shows the server message.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.getCode() == 1) {
                            Type joinType = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), joinType);
                            roomLoadCount++;
                            if (roomLoadCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (baseBean.getCode() == 403) {
                            //被拉黑，提示解除时间
                            Type blackType = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean blackBean = GsonHelper.gson.fromJson(response.body(), blackType);
                            // The blacklist end time is read as seconds and turned into
                            // milliseconds for DateUtil. For example, 1000 seconds becomes 1000000
                            // ms.
                            Long time = Long.valueOf("" + blackBean.getData()) * 1000L;
                            new MicropClosePopwindows(MainActivity.this, main_content,
                                    "您已被拉入黑名单，直到" + DateUtil.stampToDate1(time) + "解除")
                                    .setCloseListener(new MicropClosePopwindows.CloseListener() {
                                        @Override
                                        public void closeOnclick() {

                                        }
                                    });
                            roomLoadCount = 0;
                            PulicVoid.new_room_id = "";
                        } else {
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id", "");
                            UIhelper.ToastMessage(baseBean.getMsg());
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

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        islogin = false;
        // If the user left while on a tab that needs a login, the login check runs again on
        // return.
        if (changeTabTitle.equals(mTabTitle[2])
                || changeTabTitle.equals(mTabTitle[3])
                || changeTabTitle.equals(mTabTitle[4])
                ) {
            OthoerChangeLogin();
        }
        // The badge is the tab host's own view for tab 3, so it is looked up again on each resume
        // and hidden until the observer reports a count.
        home_num_tv = null;
        home_num_tv = mTabHost.getMsgNum(3);
        home_num_tv.setVisibility(View.INVISIBLE);
        /*未读消息*/
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadMessageObserver, Conversation.ConversationType.PRIVATE);

        //跳转到指定页面
        if (MainActivity.changNum != -1) {
            if (MainActivity.changNum < 5) {
                mTabHost.setCurrentTab(MainActivity.changNum);
                changNum = -1;
            }
        }

        // The listener records the last tab id. Opening any of tabs 2 to 4 runs the login or
        // permission flow, and opening tab 4 while logged in also offers the estimate popup.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Log.v("this", tabId + "tabId");
                changeTabTitle = tabId;
                if (tabId.equals(mTabTitle[2]) || tabId.equals(mTabTitle[3]) || tabId.equals(mTabTitle[4])) {
                    if (tabId.equals(mTabTitle[4])) {
                        if (Sausage_Login_Activity.isLogin(MyAppContext.applicationContext)) {
                            ShowEstimate();
                        }
                    }
                    OthoerChangeLogin();
                }


            }
        });

        // Only a logged-in user triggers these requests. A saved room id from ohterLogin starts
        // room entry; otherwise the gift files are checked.
        if(Sausage_Login_Activity.isLogin(MainActivity.this)) {
            getRToken();
            getLevel();
            //进入房间的key
            if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id"))) {
                roomid = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id");
                startFloating();
            } else {
                getGiftList();
            }
        }
    }

    /**
     * Holds the id of the last selected tab and starts on the first. onResume compares it with the
     * login-only titles.
     */
    private String changeTabTitle = mTabTitle[0];
    private MY_HomeWatcherReceiver mHomeKeyReceiver = null;

    /**
     * Logged out: waits 500 ms on a new thread and then calls changeLogin, which moves back to the
     * UI thread. Logged in: makes the one-time location, storage and audio request under code 1,
     * or starts location at once if all three are already granted.
     */
    void OthoerChangeLogin() {
        if (!Sausage_Login_Activity.isLogin(MyAppContext.applicationContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        changeLogin();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            if(!first)
                return;
            first = false;
            if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.RECORD_AUDIO
                }, 1);
            }else{
                MyAppContext.initLocation();
            }
        }
    }

    /**
     * Rechecks isFront and the login state on the UI thread, because either may have changed
     * during the 500 ms wait. A logged-out user gets the login popup; a logged-in one gets the
     * shared one-time permission request, which here also covers CAMERA.
     */
    void changeLogin() {
        main_content.post(new Runnable() {
            @Override
            public void run() {
                if (!isFront)
                    return;
                if (!Sausage_Login_Activity.isLogin(MyAppContext.applicationContext)) {
                    popWindows = new Main_Ohter_Login_PopWindows(MainActivity.this, main_content);
                    popWindows.setOhterLoginOnclick(new Main_Ohter_Login_PopWindows.OhterLoginOnclick() {
                        @Override
                        public void onclick(int what) {
                            switch (what){
                                // Options 1, 2 and 3 start the WeChat, QQ and Weibo logins, and
                                // option 4 opens the app's login screen. Each sets islogin before
                                // the popup is dismissed, so the dismiss listener does not finish
                                // the activity.
                                case 1:
                                    wxLogin();
                                    islogin = true;
                                    if (popWindows != null && popWindows.isShowing())
                                        popWindows.dismiss();
                                    break;
                                case 2:
                                    islogin = true;
                                    // mTencent is created only here. onActivityResult forwards
                                    // results to the QQ SDK only once it is non-null.
                                    mTencent = Tencent.createInstance(MyAppContext.QQ_APP_ID, MyAppContext.applicationContext);
                                    mTencent.login(MainActivity.this, "all", mIUiListener);
                                    if (popWindows != null && popWindows.isShowing())
                                        popWindows.dismiss();
                                    break;
                                case 3:
                                    islogin = true;
                                    // The SDK is set up with the app key, redirect URL and scopes
                                    // just before isSinaLogin, which creates the SsoHandler that
                                    // onActivityResult forwards to.
                                    WbSdk.install(MainActivity.this,
                                            new AuthInfo(MainActivity.this, "YOUR_WEIBO_APP_KEY",
                                                    "https://api.weibo.com/oauth2/default.html",
                                                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                                    isSinaLogin();
                                    if (popWindows != null && popWindows.isShowing())
                                        popWindows.dismiss();
                                    break;
                                case 4:
                                    islogin = true;
                                    popWindows.dismiss();
                                    startActivity(new Intent(MainActivity.this, Sausage_Login_Activity.class));
                                    break;

                            }


                        }
                    });

                    popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the popup any other way while still logged out ends this
                            // activity.
                            if (!Sausage_Login_Activity.isLogin(MyAppContext.applicationContext)) {
                                if (!islogin)
                                    finish();
                            }
                        }
                    });
                } else {
                    if(!first)
                        return;
                    first = false;
                    if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                            ||ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ,Manifest.permission.RECORD_AUDIO
                                ,Manifest.permission.CAMERA
                        }, 1);
                    }else{
                        MyAppContext.initLocation();
                    }

                }
            }
        });
    }


    /**
     * The "survey" preference counts how many times the estimate popup has been dismissed. The
     * popup is shown when the preference is absent or below 4, and each dismissal adds one. For
     * example, "2" shows the popup and dismissing it stores "3"; at "4" nothing is shown. FeedBack
     * writes 4 after a successful submission.
     */
    public void ShowEstimate() {
        if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey") != null) {
            if (Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey")) < 4) {
                estimate_popwindows = new Main_Estimate_Popwindows(this, main_content);
                estimate_popwindows.setEstimateListener(MainActivity.this);

                estimate_popwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        int length = 0;
                        if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey") != null) {
                            length = Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey"));
                        }
                        length++;
                        Tools.setSharedPreferencesValues(MainActivity.this, "survey", length + "");
                    }
                });
            }
        } else {
            estimate_popwindows = new Main_Estimate_Popwindows(this, main_content);
            estimate_popwindows.setEstimateListener(MainActivity.this);

            estimate_popwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    int length = 0;
                    if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey") != null) {
                        length = Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "survey"));
                    }
                    length++;
                    Tools.setSharedPreferencesValues(MainActivity.this, "survey", length + "");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(popWindows != null){
            popWindows = null;
        }
        // Undoes the observer added in onResume and the receiver registered in initData. The
        // receiver is unregistered only when mHomeKeyReceiver was created.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadMessageObserver);
        unregisterHomeKeyReceiver(this);
    }


    /**
     * 注册home键监听
     */
    private void registerHomeKeyReceiver(Context context) {
        Log.i("this", "registerHomeKeyReceiver");
        mHomeKeyReceiver = new MY_HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when the system dialogs are
        // closed, for example when the home key is pressed.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /**
     * 解除广播
     */
    private void unregisterHomeKeyReceiver(Context context) {
        Log.i("this", "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * The listener is created once at startup, so the same instance is available to mTencent.login
     * and to the forwarding in onActivityResult.
     */
    void initQQ() {
        mIUiListener = new QQCallback();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_main;
    }

    /**
     * 登录授权的Activity在onActivityResult中执行Tencent.handleResultData
     * 登录授权回调
     */

    public class QQCallback implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The login result's JSON carries openid, access_token and expires_in. Putting them on
            // mTencent lets UserInfo authorize the profile request that follows.
            MyQQLoginInfo info = new Gson().fromJson(String.valueOf(o), MyQQLoginInfo.class);
            mTencent.setOpenId(info.getOpenid());
            mTencent.setAccessToken(info.getAccess_token(), info.getExpires_in());
            getQQUserInfo(info.getOpenid());

        }

        @Override
        public void onError(UiError uiError) {
            Log.v("this", "uiError");

        }

        @Override
        public void onCancel() {
            Log.v("this", "onCancel");

        }
    }

    //微博
    private Oauth2AccessToken mAccessToken;
    SsoHandler mSsoHandler;

    private void isSinaLogin() {
        mSsoHandler = new SsoHandler(MainActivity.this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * 微博/QQ登录授权回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
            Tencent.handleResultData(data, mIUiListener);
        }
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean bRet = Settings.System.canWrite(getApplicationContext());
        }
    }

    /**
     * Fetches the QQ profile after login and hands it to ohterLogin as type "qq".
     */
    public void getQQUserInfo(final String openId) {
        userInfo = new UserInfo(this, mTencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                QQUserInfo userInfo = new Gson().fromJson(String.valueOf(o), QQUserInfo.class);
                String sex;
                if(!Tools.isEmpty(userInfo.getGender())){
                    // Gender "男" (male) maps to "1". Any other value, and an empty one, maps to
                    // "2".
                    sex = userInfo.getGender().equals("男") ? "1" : "2";
                }else{
                    sex = "2";
                }

                // A second completion within 1000 ms of the last is dropped, so one QQ login
                // produces only one server login call.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    ohterLogin("qq", openId, userInfo.getNickname(), userInfo.getFigureurl_2(), sex);
                    mExitTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*微博授权回调*/
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token 到 SharedPreferences
                        AccessTokenKeeper.writeAccessToken(MainActivity.this, mAccessToken);
                        getWbUserInfo(mAccessToken.getToken(), mAccessToken.getUid());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            Toast.makeText(MainActivity.this, "授权失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(MainActivity.this, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fetches the RongIM token for a logged-in user, saves it under "r_token" and connects with
     * the value read back from preferences.
     */
    public void getRToken() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETTOKEN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (null != baseBean) {
                            if (baseBean.isSuccess()) {
                                String token = (String) baseBean.getData();
                                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "r_token", token);
                                if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "r_token"))) {
                                    connect(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "r_token"));
                                }
                            }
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
     * Requests the box with type "4". On success it goes on to getBoxList.
     */
    public void getBox() {
        HttpParams params = new HttpParams();
        params.put("type", "4", false);
        OkGo.<String>post(URLs.GET_BOX)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (null != baseBean) {
                            if (baseBean.isSuccess()) {
                                getBoxList();
                            }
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

    BaseBean<MyBoxBean> boxBean;

    /**
     * Stores the box data that startFloatingService passes to MyPack_Service. On code 1 it moves
     * to the UI thread to build the send popup and start that service.
     */
    private void getBoxList() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GRT_BOX_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyBoxBean>>() {
                        }.getType();
                        boxBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (boxBean.getCode() == 1) {
                            main_content.post(new Runnable() {
                                @Override
                                public void run() {
                                    Sau_Send_Popwindows send_popwindows = new Sau_Send_Popwindows(MainActivity.this, main_content, 4);
                                    startFloatingService();
                                }
                            });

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
     * Uses the same permission branching as startFloating, but with all permissions present it
     * starts MyPack_Service with boxBean's data in a Bundle under "bean". Below API 23 it requires
     * RECORD_AUDIO instead of overlay permission.
     */
    public void startFloatingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.BRAND.equals("vivo")) {
                if (MainActivity.this.getFloatPermissionStatus(MainActivity.this) != 0) {
                    PermissionUtil.GoToSetting(MainActivity.this);
                    Toast.makeText(MainActivity.this, "当前无权限，请点击权限-打开悬浮窗权限", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MyPack_Service.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", boxBean.getData());
                    intent.putExtra("bundle", bundle);
                    startService(intent);
                }
            } else {
                if (!MyFloatingPermissionCompat.get().check(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                    if (MyFloatingPermissionCompat.get().isSupported()) {
                        MyFloatingPermissionCompat.get().apply(MainActivity.this);
                    } else {
                        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(i, 0);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), MyPack_Service.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", boxBean.getData());
                    intent.putExtra("bundle", bundle);
                    startService(intent);
                }

            }
        } else {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
                Intent intent = new Intent(getApplicationContext(), MyPack_Service.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", boxBean.getData());
                intent.putExtra("bundle", bundle);
                startService(intent);
            }

        }

    }

    /**
     * Returns true only if the permission is already granted. Otherwise it asks for it and returns
     * false, so the caller skips its work this time; the user's answer arrives in
     * onRequestPermissionsResult under the given code.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }


    //微信登录
    public void wxLogin() {
        if (!MyAppContext.mWxApi.isWXAppInstalled()){

            Toast.makeText(this,"您还未安装微信客户端",Toast.LENGTH_LONG).show();
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyAppContext.mWxApi.sendReq(req);
    }


    /**
     * 第三方登陆api
     *
     * @param typpe       类型 微信登陆为wx，qq为qq，微博为wb
     * @param open_id     open_id来自于第三方登录获取的open_id
     * @param nick_name   第三方昵称
     * @param header_img  头像
     * @param sex         性别
     */
    private void ohterLogin(String typpe, String open_id, final String nick_name, final String header_img, final String sex) {
        String model = Build.MODEL; // 手机型号
        HttpParams params = new HttpParams();
        params.put("type", typpe, false);
        params.put("open_id", open_id, false);
        params.put("nick_name", nick_name, false);
        params.put("header_img", header_img, false);
        params.put("model", model, false);


        // Sex is sent as "1" or "2" only: anything other than "1", including "0", is sent as "2".
        if (sex.equals("1")) {
            params.put("sex", "1", false);
        } else {
            params.put("sex", "2", false);
        }
        // Location fields are sent only after a longitude has been stored; latitude and district
        // are assumed to be stored with it.
        if(!Tools.isEmpty(
                Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"))
        ){
            params.put("log", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"), false);
            params.put("lat", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Latitude"), false);
            params.put("place", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "District"), false);

        }
        OkGo.<String>post(URLs.OTHERLOGIN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyLoginBean>>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext,
                                    "token", ((MyLoginBean) baseBean.getData()).getToken());
                            /**
                             * 获取融云token之后登陆成功will connect
                             * */
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext,
                                    "r_token", ((MyLoginBean) baseBean.getData()).getR_token());
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "uuid", ""+((MyLoginBean) baseBean.getData()).getUuid());
                            /**昵称*/
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "nick_name", ((MyLoginBean) baseBean.getData()).getNick_name());
                            //登录时记录要进入的房间号
                            if (!Tools.isEmpty(((MyLoginBean) baseBean.getData()).getRoom_id()) && !((MyLoginBean) baseBean.getData()).getRoom_id().equals("0")) {
                                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "login_room_id", ((MyLoginBean) baseBean.getData()).getRoom_id());
                            }
                            /**
                             * 全部网络请求都在header中添加token
                             * */
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", ((MyLoginBean) baseBean.getData()).getToken());
                            OkGo.getInstance().addCommonHeaders(headers);
                            /**连接融云*/
                            connect(((MyLoginBean) baseBean.getData()).getR_token());
                            Tools.setSharedPreferencesValues(MainActivity.this, "login", "login");
                            if (((MyLoginBean) baseBean.getData()).getIs_register() == 1) {
                                startActivity(new Intent(MainActivity.this, Sausage_Perfect_Data_Activity.class)
                                        .putExtra("header_ing", header_img).putExtra("nick_name", nick_name).putExtra("sex", sex)
                                        .putExtra("token", ((MyLoginBean) baseBean.getData()).getToken()).putExtra("r_token", ((MyLoginBean) baseBean.getData()).getR_token())
                                        .putExtra("uuid", "" + ((MyLoginBean) baseBean.getData()).getUuid()));
                            }

                            /**关闭登录页*/
                            if (popWindows != null) {
                                // islogin was set before the login started, so this dismissal does
                                // not finish the activity. The Mine tab is then told to update,
                                // but only if its fragment exists and has a view.
                                popWindows.dismiss();
                                /**通知我的 页面刷新*/
                                Sa_Fragment_Mine mine = (Sa_Fragment_Mine) getSupportFragmentManager().findFragmentByTag(mTabTitle[4]);
                                if (mine != null && mine.getView() != null)
                                    mine.Change();
                                popWindows = null;
                            }


                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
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
     * 刷新用户状态
     */
    private void refresh() {
        HttpParams params = new HttpParams();
        if(!Tools.isEmpty(
                Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"))
        ){
            params.put("log", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Longitude"), false);
            params.put("lat", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "Latitude"), false);
            params.put("place", Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "District"), false);

        }
        params.put("model", Build.MODEL, false);
        OkGo.<String>post(URLs.REFRESH).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean userInfoBean = GsonHelper.gson.fromJson(response.body(), type);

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


    //融云连接
    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(MyAppContext.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    Log.e("LoginActivity", "--onSuccess");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("LoginActivity", "--" + "errorCode" + errorCode);
                }

            });

        }
    }

    /**
     * Fetches the Weibo profile from the public users/show API with the token and uid.
     */
    private void getWbUserInfo(String access_token, String uid) {
        HttpParams params = new HttpParams();
        params.put("access_token", access_token, false);
        params.put("uid", uid, false);
        OkGo.<String>post("https://api.weibo.com/2/users/show.json").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyWbBean>() {
                        }.getType();
                        MyWbBean userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Gender "m" maps to "1" and any other value to "2". The numeric id
                        // becomes the open_id string.
                        String sex = userInfoBean.getGender().equals("m") ? "1" : "2";
                        ohterLogin("wb", userInfoBean.getId() + "", userInfoBean.getName(), userInfoBean.getProfile_image_url(), sex);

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


    @Override
    public void onEventRefresh(Message message) {
        int what = message.what;
    }

    //微信登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (Tools.isEmpty(Tools.getSharedPreferencesValues(MainActivity.this, "bind"))) {
            ohterLogin("wx", event.getOpenid(), event.getNickname(), event.getHeadUrl(), event.getSex());

        }

    }


    /**
     * Each tab's fragment gets its index under "num", in the same order as the title and icon
     * arrays.
     */
    private void initTabHost() {

        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_tab_content);
        for (int i = 0; i < mFragClass.length; i++) {
            Bundle b = new Bundle();
            b.putInt("num", i);
            mTabHost.addTabItem(new TabItem
                    (mTabTitle[i], mImageResId[i]), mFragClass[i], b);

        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the login popup showing, back logs out of RongIM and ends the process, so a
            // logged-out user cannot get past the login choice.
            if (popWindows != null && popWindows.isShowing()) {
                RongIM.getInstance().logout();
                System.exit(0);
                Sa_MicEvent messageEvent = new Sa_MicEvent();
                messageEvent.setOutroom("-1");
                EventBus.getDefault().post(messageEvent);
            } else if (mainPopWindows != null && mainPopWindows.isShowing()) {
                // A forced update (force 1) keeps the update popup on screen; otherwise back just
                // closes it.
                if (versionBean.getForce() == 1) {
                    Toast.makeText(this, "亲,请更新版本", Toast.LENGTH_SHORT).show();
                } else {
                    mainPopWindows.dismiss();
                }
            }else{
                // Two presses within 2000 ms exit. For example, a press at 0 ms shows the toast, a
                // press at 1500 ms exits, and a press at 2500 ms would show the toast again.
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    Sa_MicEvent messageEvent = new Sa_MicEvent();
                    messageEvent.setOutroom("-1");
                    EventBus.getDefault().post(messageEvent);
                    System.exit(0);
                    RongIM.getInstance().logout();

                }
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void EstimateClick(String content) {
        FeedBack(content);
    }

    /**
     * Sends the estimate text as feedback of type 2.
     */
    private void FeedBack(String content) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("type", 2);
        OkGo.<String>post(URLs.FEEDBACK)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            //评价成功后不再弹出
                            Tools.setSharedPreferencesValues(MainActivity.this, "survey", "4");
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
     * Restoring saved fragment state could add fragments on top of the ones initTabHost creates,
     * so an empty Bundle is passed instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 传入空Bundle，不保存Fragment状态
        super.onSaveInstanceState(new Bundle());
    }


    /**
     * 获取本地软件版本号
     */
    public static int getLocalVersion(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getApplicationContext()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //确定
    @Override
    public void Onclick() {
        showDialog();
    }



    /**
     * Shows the update progress dialog and downloads the APK from versionBean's URL on a new
     * thread. While the dialog is up, a first back press is consumed with a toast.
     */
    private void showDialog() {

        dialog = new AppUpdateProgressDialog(this);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override

            public boolean onKey(DialogInterface dialog, int keyCode,

                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK

                        && event.getRepeatCount() == 0) {

                    Toast.makeText(MainActivity.this, "正在下载请稍后",

                            Toast.LENGTH_SHORT).show();

                    return true;

                } else {

                    return false;

                }

            }

        });
        dialog.show();
        new Thread(new MyDownloadApk(MainActivity.this, dialog, versionBean.getUrl())).start();
    }

    /**
     * Builds and shows a horizontal progress dialog that the user cannot cancel.
     */
    private void downloadApk() {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(MainActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.show();

    }


}
