/*
 * Opens the system details screen for this app's own package, where the user can grant permissions
 * by hand.
 */
package com.tm.clubhouse.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关
 */
public class PermissionUtil {

    /**
     * 打开本应用的设置页，让用户手动开启权限
     */
    public static void GoToSetting(Activity activity) {
        // The package URI selects this app's page instead of the general list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
