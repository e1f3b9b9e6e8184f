/*
 * A lazily created singleton that checks and requests the permission to draw over other apps. It
 * branches on API level 23 (M). From M on, the system setting decides the answer and apply opens
 * the settings screen. Below M, check reports granted and apply does nothing.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限的检查和申请
 */
public class MyFloatingPermissionCompat {

    private static MyFloatingPermissionCompat instance;

    public static synchronized MyFloatingPermissionCompat get() {
        if (instance == null) {
            instance = new MyFloatingPermissionCompat();
        }
        return instance;
    }

    /**
     * 是否已有悬浮窗权限（6.0以下安装时即授予）
     */
    public boolean check(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.canDrawOverlays exists only from API 23, hence the guard.
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 系统是否有悬浮窗权限的设置页
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 打开悬浮窗权限设置页
     */
    public void apply(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets any Context, not only an Activity, start the settings screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
