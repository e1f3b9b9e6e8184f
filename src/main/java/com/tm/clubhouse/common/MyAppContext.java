/*
 * Application subclass that runs once when the process starts. It publishes itself as a static
 * context, initialises the OkGo HTTP client, initialises RongIM and registers the custom message
 * types and their display templates, then creates the WeChat API client. It also offers static
 * helpers: one saves the last known location into shared preferences, with longitude and latitude
 * written at once and city and district later from a background thread, and one looks up the
 * current process name. The static members are usable only after onCreate has run, because
 * applicationContext starts out null.
 */
package com.tm.clubhouse.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.clubhouse.chatmessage.GiftMessage;
import com.tm.clubhouse.chatmessage.InviteMessage;
import com.tm.clubhouse.chatmessage.provider.GiftMessageProvider;
import com.tm.clubhouse.chatmessage.provider.InviteMessageProvider;
import com.tm.clubhouse.chatroom.message.ChatroomAdminAdd;
import com.tm.clubhouse.chatroom.message.ChatroomAdminRemove;
import com.tm.clubhouse.chatroom.message.ChatroomAds;
import com.tm.clubhouse.chatroom.message.ChatroomEnd;
import com.tm.clubhouse.chatroom.message.ChatroomExpression;
import com.tm.clubhouse.chatroom.message.ChatroomGift;
import com.tm.clubhouse.chatroom.message.ChatroomLike;
import com.tm.clubhouse.chatroom.message.ChatroomStart;
import com.tm.clubhouse.chatroom.message.ChatroomSummary;
import com.tm.clubhouse.chatroom.message.ChatroomTime;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;
import com.tm.clubhouse.chatroom.message.ChatroomUserBlock;
import com.tm.clubhouse.chatroom.message.ChatroomUserUnBan;
import com.tm.clubhouse.chatroom.message.ChatroomUserUnBlock;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.conversationprovider.PrivateConversationProvider;

import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 应用入口：全局上下文、网络、融云、微信
 */
public class MyAppContext extends Application {

    /**
     * Assigned first in onCreate; initLocation, getCurrentProcess lookups by callers and
     * ChatroomKit.getCurrentUser all read shared preferences through it.
     */
    public static Context applicationContext;
    /**
     * Created in regToWx and null until onCreate reaches that call.
     */
    public static IWXAPI mWxApi;

    //第三方平台的应用id（占位，正式包替换）
    public static final String WX_APP_ID = "wx0000000000000000";
    public static String QQ_APP_ID = "1000000000";

    @Override
    public void onCreate() {
        super.onCreate();
        //URLs加载时通过它读取domain，必须最先设置
        applicationContext = this;

        // Receives the application context so HTTP requests can be made from any screen
        // afterwards.
        OkGo.getInstance().init(this);

        // Message types and templates are registered right after init; a new chat-room message
        // class needs its own registration line alongside these.
        RongIM.init(this);
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageType(InviteMessage.class);
        RongIM.registerMessageType(ChatroomAds.class);
        RongIM.registerMessageType(ChatroomExpression.class);
        RongIM.registerMessageType(ChatroomGift.class);
        RongIM.registerMessageType(ChatroomLike.class);
        RongIM.registerMessageType(ChatroomSummary.class);
        RongIM.registerMessageType(ChatroomTime.class);
        RongIM.registerMessageType(ChatroomWelcome.class);
        RongIM.registerMessageType(ChatroomUserBan.class);
        RongIM.registerMessageType(ChatroomUserBlock.class);
        RongIM.registerMessageType(ChatroomUserUnBan.class);
        RongIM.registerMessageType(ChatroomUserUnBlock.class);
        RongIM.registerMessageType(ChatroomAdminAdd.class);
        RongIM.registerMessageType(ChatroomAdminRemove.class);
        RongIM.registerMessageType(ChatroomStart.class);
        RongIM.registerMessageType(ChatroomEnd.class);
        // Only GiftMessage and InviteMessage get message templates; the chat-room types are
        // registered without one.
        RongIM.registerMessageTemplate(new GiftMessageProvider());
        RongIM.registerMessageTemplate(new InviteMessageProvider());
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationProvider());

        regToWx();
    }

    //注册到微信
    private void regToWx() {
        // The third argument turns on signature checking for the WeChat client.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * 定位：取系统最近一次的位置，写入经纬度和城市、区县
     * 没有位置时这几项为空
     */
    public static void initLocation() {
        // Starts as null so that the first non-null fix is taken, and any later fix must be newer
        // to replace it.
        Location location = null;
        try {
            LocationManager manager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // Only enabled providers are asked, and the last known fix with the latest getTime
                // wins; for example a GPS fix at time 1000 and a network fix at time 2000 give the
                // network fix.
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            //没有定位权限
            location = null;
        }
        // With no fix, all four keys are overwritten with empty strings, so values from an earlier
        // call are not left behind.
        if (location == null) {
            Tools.setSharedPreferencesValues(applicationContext, "Longitude", "");
            Tools.setSharedPreferencesValues(applicationContext, "Latitude", "");
            Tools.setSharedPreferencesValues(applicationContext, "City", "");
            Tools.setSharedPreferencesValues(applicationContext, "District", "");
            return;
        }
        final double longitude = location.getLongitude();
        final double latitude = location.getLatitude();
        // Saved as strings by concatenation; for example the double 116.4 is stored as "116.4".
        Tools.setSharedPreferencesValues(applicationContext, "Longitude", "" + longitude);
        Tools.setSharedPreferencesValues(applicationContext, "Latitude", "" + latitude);
        // Without a geocoder, the coordinates are saved but City and District keep whatever values
        // they had before.
        if (!Geocoder.isPresent()) {
            return;
        }
        //地址解析会访问网络，放到子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one address, using the coordinates captured in the final
                    // locals above.
                    List<Address> addresses = new Geocoder(applicationContext).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // A null locality or sub-locality is stored as an empty string; if no
                        // address comes back, neither key is touched.
                        Tools.setSharedPreferencesValues(applicationContext, "City", address.getLocality() == null ? "" : address.getLocality());
                        Tools.setSharedPreferencesValues(applicationContext, "District", address.getSubLocality() == null ? "" : address.getSubLocality());
                    }
                } catch (Exception e) {
                    // Any geocoder failure, such as a network error, is only logged and leaves
                    // City and District unchanged.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        // The pid of this process is matched against the running-process list.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the service or its process list is unavailable, and also when no entry
        // matches the pid.
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
