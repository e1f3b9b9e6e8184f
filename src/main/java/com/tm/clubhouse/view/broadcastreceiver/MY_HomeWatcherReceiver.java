/*
 * Reacts only to the system close-dialogs broadcast. It reads the reason extra and, when that
 * reason is the home key or the recent-apps key, copies PulicVoid.isFirst into
 * MainActivity.serviceShow. Other actions and other reasons leave the flag untouched.
 */
package com.tm.clubhouse.view.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.PulicVoid;

/**
 * 监听Home键和最近任务键：应用退到后台时记下是否有房间在悬浮窗中，
 * 回到首页时（MainActivity.onStart）据此通知悬浮窗重新显示
 */
public class MY_HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            Log.i("this", "home key: " + reason);
            // The value is copied at this moment, so later changes to isFirst do not reach
            // serviceShow until the next matching broadcast.
            MainActivity.serviceShow = PulicVoid.isFirst;
        }
    }
}
