/*
 * Runs the launch screen. load() reads first-launch flags from the "frist" preferences and, on
 * later launches, starts a 100 ms progress countdown; it then requests version and config data,
 * whose fields are cached into shared preferences. The end of the countdown and the version reply
 * both feed mHander, which re-polls every second while a logged-in user still awaits the reply,
 * then calls startMain. startMain only leaves once consent is stored and no forced-update popup or
 * download dialog is showing. A forced update goes through Onclick to a storage permission check
 * and showDialog, which starts the download.
 */
package com.tm.clubhouse.view.activity.home;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.activity.VersionBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.dialogview.AppUpdateProgressDialog;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.service.MyDownloadApk;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.RoundProgressBar;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.popwindows.MainPopWindows;
import com.tm.clubhouse.view.popwindows.Main_Ohter_Login_PopWindows;
import com.tm.clubhouse.view.popwindows.XiYiPopWindows;

import io.rong.imkit.RongIM;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MainPopWindows.MainListerner so the forced-update popup can call back into Onclick to
 * begin the update download.
 */
public class AppLoading extends BaseActivity implements View.OnClickListener, MainPopWindows.MainListerner{
    @BindView(R.id.img_gg)
    ImageView imgGg;
    @BindView(R.id.load_goto_gg)
    RoundProgressBar loadGotoGg;
    @BindView(R.id.f_load_gg)
    RelativeLayout f_load_gg;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint rather than exiting.
     */
    private long mExitTime;
    MainPopWindows mainPopWindows;
    Main_Ohter_Login_PopWindows popWindows;//异地登陆

    private boolean isLoad = true;
    /**
     * Single timer that drives the countdown; it is cancelled when progress completes and again in
     * the 32113 branch, and a cancelled Timer cannot be rescheduled.
     */
    private Timer timer = new Timer();
    /**
     * Percent shown on the ring, raised by 3 per tick on the UI thread and read by the timer
     * thread to detect completion.
     */
    private int roundProgress = 0;
    /**
     * Mirrors the "ok" preference: true once the user accepted the agreement popup; it gates both
     * startMain and showPop.
     */
    boolean isChecked = false;
    /**
     * Count carried by runnable's message; it starts at 1 and is set to 0 once polling reaches
     * startMain, so later runnable messages carry 0 and are ignored.
     */
    private int duration = 1;

    @BindView(R.id.load_pager)
    CardViewPager load_pager;
    @BindView(R.id.next_tv)
    TextView next_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the decor view's background drawable before the base class sets up the content.
        this.getWindow().getDecorView().setBackground(null);
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-poll step: wraps duration under "count" in a what=0 message, posted with a 1000 ms delay
     * while the version reply is still pending.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message m = new Message();
            m.what = 0;
            Bundle b = new Bundle();// 存放数据
            b.putInt("count", duration);
            m.setData(b);
            mHander.sendMessage(m);
        }
    };

    /**
     * Message codes: 12314 shows the consent reminder, 32113 marks the end of the countdown, and
     * any other code is read as a "count" re-poll.
     */
    private final Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 12314){
                Toast.makeText(AppLoading.this,"请同意个人信息保护声明",Toast.LENGTH_SHORT).show();
            }else if (msg.what ==32113){
                try{
                    timer.cancel();//当跳转主页后，结束计时器
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Waits only when a logged-in user has neither a reply nor a failure; otherwise
                // startMain runs and applies its own consent and login checks.
                if (versionBeanBaseBean==null&&!versionFailed&&Sausage_Login_Activity.isLogin(AppLoading.this)){
                    Toast.makeText(AppLoading.this,"数据初始化中，请稍后重试",Toast.LENGTH_SHORT).show();
                    mHander.postDelayed(runnable,1000);
                }else {
                    startMain();
                }
            }else {
                // The empty message from onClick has no "count", so getInt yields 0 and neither
                // branch below runs.
                int count = msg.getData().getInt("count");
                if (count != 0 && count > 0) {
                    if (versionBeanBaseBean==null&&!versionFailed&&Sausage_Login_Activity.isLogin(AppLoading.this)){
                        mHander.postDelayed(runnable,1000);
                    }else {
                        // Zeroing duration makes any later runnable send count 0, which the check
                        // above ignores.
                        duration = 0;
                        startMain();
                    }
                }
            }
        }
    };
    @Override
    public void initData() {
        this.darkImmerseFontColor();
        load();
    }

    /**
     * Both agreement links open pages bundled in the app's assets through the web view activity.
     */
    @OnClick({R.id.user_xieyi_tv, R.id.user_sxieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_xieyi_tv:
                startActivity(new Intent(this, Sausage_WebViewActivity.class).putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv:
                startActivity(new Intent(this, Sausage_WebViewActivity.class).putExtra("url", "file:///android_asset/privacy.html"));
                break;
        }
    }

    /**
     * Stays null until a reply is parsed; it is non-null even when isSuccess() is false, which
     * also ends the waiting in mHander.
     */
    BaseBean<VersionBean> versionBeanBaseBean;
    /**
     * Set on non-404 errors so mHander stops waiting for a reply that will not come.
     */
    private boolean versionFailed = false;

    /**
     * Registers the token (only when one is stored) and app identity headers as OkGo common
     * headers, so later requests carry them too, then posts the version request.
     */
    private void getVersion() {
        HttpHeaders headers = new HttpHeaders();
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"))) {
            headers.put("token", Tools.getSharedPreferencesValues(this, "token"));
        }
        headers.put("register-name", Tools.getValidUA(Tools.getAppName(this)));
        headers.put("version-code", Tools.getValidUA(Tools.getAppVersionCode(this) + ""));
        headers.put("version", Tools.getValidUA(Tools.getChannelName(this) + Tools.getAppName(this) + "V" + Tools.getAppVersionName(this)));
        OkGo.getInstance().addCommonHeaders(headers);

        HttpParams httpParams = new HttpParams();
        httpParams.put("getSensitive", 1);
        httpParams.put("class", 26);

        OkGo.<String>post(com.tm.clubhouse.common.api.URLs.VERSION).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // TypeToken keeps the generic BaseBean<VersionBean> type, so Gson builds the
                // nested data object instead of a map.
                Type tagsList = new TypeToken<BaseBean<VersionBean>>() {}.getType();
                versionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), tagsList);
                // Only a successful reply is cached into preferences; a failed one still leaves
                // versionBeanBaseBean set.
                if (versionBeanBaseBean.isSuccess()) {
                    // Re-registers the token header in case it was stored while the request was in
                    // flight.
                    HttpHeaders headers = new HttpHeaders();
                    if (!Tools.isEmpty(Tools.getSharedPreferencesValues(AppLoading.this, "token")))
                        headers.put("token", Tools.getSharedPreferencesValues(AppLoading.this, "token"));
                    OkGo.getInstance().addCommonHeaders(headers);
                    // These fixed defaults are rewritten on every successful reply, overriding
                    // earlier values.
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "reg_jump_type", 1);
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "reg_show", "0");
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "cityUnline", "0");
                    /*"join_coin_str","join_coin"*/
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "join_coin_str", versionBeanBaseBean.getData().getJoin_coin_str());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "join_coin", versionBeanBaseBean.getData().getJoin_coin());

                    /*"task_total"*/
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "task_total", versionBeanBaseBean.getData().getTask_total());

                    /*"has_wechat"*/
                    if (versionBeanBaseBean.getData().isWechat_switch()) {//开启微信功能
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "has_wechat", "1");
                    } else {
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "has_wechat", "0");
                    }

                    /*"startString"*/
                    if (!Tools.isEmpty(versionBeanBaseBean.getData().getSkill_str()))
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "startString", versionBeanBaseBean.getData().getSkill_str());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "VersionCode", versionBeanBaseBean.getData().getVersionCode());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "VersionDetail", versionBeanBaseBean.getData().getDetail());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "VersionForce", versionBeanBaseBean.getData().getForce());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "VersionUrl", versionBeanBaseBean.getData().getUrl());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "show", versionBeanBaseBean.getData().getShow());
                    // The whole raw response body is stored under "sensitiveRows", not just one
                    // field.
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "sensitiveRows", response.body());
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "is_mkf", 1);
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "game_mask", "0");
                    // eggHidden is written only when fanHidden is non-empty, so it can keep an
                    // older value otherwise.
                    if (!Tools.isEmpty(versionBeanBaseBean.getData().getFanHidden())) {
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "fanHidden", versionBeanBaseBean.getData().getFanHidden());
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "eggHidden", versionBeanBaseBean.getData().getEggHidden());
                    }
                    // Stored after both name substitutions; replaceAll treats each search text as
                    // a regular expression.
                    if (!Tools.isEmpty(versionBeanBaseBean.getData().getPrivacy())) {
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "privacy",versionBeanBaseBean.getData().getPrivacy().replaceAll("示例应用甲","示例应用乙").replaceAll("示例公司甲","示例公司乙"));
                    }
                    if (!Tools.isEmpty(versionBeanBaseBean.getData().getUser_protocol())) {
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "user_protocol",versionBeanBaseBean.getData().getUser_protocol().replaceAll("示例应用甲","示例应用乙").replaceAll("示例公司甲","示例公司乙"));
                    }

                    f_load_gg.post(new Runnable() {
                        @Override
                        public void run() {
                            // Chooses between popups: with server code 12, local code 10 and force
                            // 1 the forced-update popup is built; with force 0 the consent popup
                            // appears only if the user has not yet accepted.
                            if (versionBeanBaseBean != null
                                    && versionBeanBaseBean.getData().getVersionCode() > getLocalVersion(AppLoading.this)
                                    && versionBeanBaseBean.getData().getForce() == 1) {
                                //强制更新
                                mainPopWindows = new MainPopWindows(AppLoading.this, f_load_gg, versionBeanBaseBean.getData().getDetail(), versionBeanBaseBean.getData().getForce());
                                mainPopWindows.setMainListerner(AppLoading.this);
                            } else {
                                if (!isChecked) {
                                    showPop();
                                }
                            }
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
                UIhelper.stopLoadingDialog();

                // A 404 clears the stored "domain" and restarts after 1 s; the sleep runs on a new
                // thread so the UI thread is not blocked.
                if (response != null && response.getRawResponse() != null && response.getRawResponse().code() == 404) {//domain异常
                    Log.v("this", response.getRawResponse().code() + "domain");
                    Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "domain", "");
                    Toast.makeText(AppLoading.this, "服务器压力过大，1秒钟后重新启动切换线路", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                restarAPP();//重启
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Other failures let the flow continue without version data, still asking for
                    // consent when needed.
                    versionFailed = true;
                    if (!isChecked) {
                        showPop();
                    }
                }
            }
        });
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails, in which case any
     * positive server code counts as newer.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popWindows != null && popWindows.isShowing()) {
                RongIM.getInstance().logout();
                System.exit(0);
                Sa_MicEvent micEvent = new Sa_MicEvent();
                micEvent.setOutroom("-1");
                EventBus.getDefault().post(micEvent);
            } else {
                // While a forced update is showing, back only shows a reminder and never exits.
                if (mainPopWindows != null && mainPopWindows.isShowing()) {
                    Toast.makeText(this, "亲,请更新版本", Toast.LENGTH_SHORT).show();
                } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    Sa_MicEvent micEvent = new Sa_MicEvent();
                    micEvent.setOutroom("-1");
                    EventBus.getDefault().post(micEvent);
                    System.exit(0);
                    RongIM.getInstance().logout();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Relaunches the app: schedules its launch intent through AlarmManager, then kills the process
     * so the alarm starts a fresh one.
     */
    void restarAPP() {
        Intent i = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, i, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC alarm at now + 1000 ms with a one-shot PendingIntent, so it fires a single launch.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        System.exit(0);
    }

    /**
     * Builds the agreement popup from the view's queue; accepting stores consent and opens the
     * login screen, while declining posts the reminder message.
     */
    void showPop() {
        f_load_gg.post(new Runnable() {
            @Override
            public void run() {
                final XiYiPopWindows popWindows = new XiYiPopWindows(AppLoading.this, f_load_gg);
                popWindows.setXieYiListener(new XiYiPopWindows.XieYiListener() {
                    @Override
                    public void isOK(boolean b) {
                        if (b) {
                            // A showing forced-update popup takes priority, so accepting the
                            // agreement then neither stores consent nor navigates.
                            if (mainPopWindows != null && mainPopWindows.isShowing())
                                return;
                            // Persisting "ok" makes isChecked true on later launches, so the popup
                            // is skipped.
                            getSharedPreferences("frist", 0).edit().putBoolean("ok", true).apply();
                            Intent intent = new Intent(AppLoading.this, Sausage_Login_Activity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            mHander.obtainMessage(12314).sendToTarget();
                        }
                    }
                });
            }
        });
    }

    private void load() {
        // "is" defaults to true, so the first launch only flips it to false and the countdown runs
        // from the second launch on.
        PulicVoid.isFrist = getSharedPreferences("frist", 0).getBoolean("is", true);
        isChecked = getSharedPreferences("frist", 0).getBoolean("ok", false);
        if (!PulicVoid.isFrist) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // At 3 per 100 ms tick, progress reaches 99 after 33 ticks, about 3.3 s, which
                    // passes the 97.5 threshold.
                    if (roundProgress >= 97.5) {
                        if (timer != null) timer.cancel();
                        loadGotoGg.setProgress(100);
                        mHander.obtainMessage(32113).sendToTarget();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                roundProgress += 3;
                                loadGotoGg.setProgress(roundProgress);
                                // 剩余秒数
                                int dr = 3;
                                // Seconds left, e.g. progress 45 gives n = 1 and shows 2; progress
                                // 90 or more shows 0.
                                int n = roundProgress / 30;
                                dr -= n;
                                loadGotoGg.setText(dr + "");
                            }
                        });
                    }
                }
            }, 0, 100);
        } else {
            getSharedPreferences("frist", 0).edit().putBoolean("is", false).apply();
        }
        // With the frame hidden no version request is made, so versionBeanBaseBean stays null.
        if (f_load_gg.getVisibility() == View.GONE) return;
        getVersion();

    }

    /**
     * Each guard returns without finishing, leaving this screen open until a later trigger calls
     * again.
     */
    void startMain() {
        if (mainPopWindows != null && mainPopWindows.isShowing())
            return;

        if (dialog != null && dialog.isShowing()) return;

        if (!isChecked) return;
        // Logged-out users go to login, but this activity is not finished here.
        if (!Sausage_Login_Activity.isLogin(AppLoading.this)) {
            //未登录，先进入登录页面
            Intent loginIntent = new Intent(AppLoading.this, Sausage_Login_Activity.class);
            startActivity(loginIntent);
            return;
        }

        // Passes the version data to MainActivity when a reply was parsed, otherwise starts it
        // with no extra.
        if (versionBeanBaseBean != null) {
            MainActivity.changNum = 0;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("VersionBean", versionBeanBaseBean.getData());
            startActivity(intent);
        } else {
            MainActivity.changNum = 0;
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();

    }

    @Override
    public void onClick(View v) {
        // Sends an empty message, which mHander reads as count 0 and ignores.
        mHander.obtainMessage().sendToTarget();
    }

    @Override
    public int addContentView() {
        return R.layout.app_loading;
    }

    @Override
    public void Onclick() {
        // Forced-update popup callback: download only after the storage permission is granted.
        checkPermission();
    }

    AppUpdateProgressDialog dialog;
    /**
     * 1 means permission was granted and the download runs; 2 means it was denied and the dialog
     * shows without downloading.
     */
    int type = 1;

    /**
     * Creates and shows the update dialog, starting the download thread only when type is 1.
     */
    private void showDialog() {
        dialog = new AppUpdateProgressDialog(AppLoading.this);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is always consumed, so the dialog cannot be dismissed by the user; the
                // toast text depends on type.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (type == 1) {
                        Toast.makeText(AppLoading.this, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AppLoading.this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                    }
                    return true;// 拦截返回键，不关闭对话框
                }
                return false;
            }
        });
        dialog.show();
        if (type == 1) {
            // Downloads on a new thread with the dialog for progress; versionBeanBaseBean is set
            // here because the forced-update popup is built only from it.
            new Thread(new MyDownloadApk(AppLoading.this, dialog, versionBeanBaseBean.getData().getUrl())).start();
        }
    }

    private void checkPermission() {//申请权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            type = 1;
            showDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    type = 1;
                    showDialog();
                } else if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                    type = 2;
                    showDialog();
                } else {
                    // An empty result array, as when the request is interrupted, triggers the
                    // permission check again.
                    checkPermission();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
