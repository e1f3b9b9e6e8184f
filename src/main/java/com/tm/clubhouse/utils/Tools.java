/*
 * Static helpers for string checks, toasts, app label, version, channel metadata, share intents
 * for a fixed set of apps, and escaping of header values. It also stores values in a private
 * SharedPreferences file named config. Every read and write of that file goes through getSp, and
 * values are stored only as strings. An int saved with the int overload therefore comes back as
 * text.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * 常用工具：本地存储、判空、应用信息
 */
public class Tools {

    //本地存储文件名
    public static final String SP_NAME = "config";
    //渠道号所在的meta-data
    public static final String CHANNEL_KEY = "CHANNEL";

    /**
     * null或空白都算空
     */
    public static boolean isEmpty(String str) {
        // trim removes characters at or below a space, so " \t" counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 读取本地存储，没有时返回null
     */
    public static String getSharedPreferencesValues(Context context, String key) {
        return getSp(context).getString(key, null);
    }

    /**
     * 写入本地存储
     */
    public static void setSharedPreferencesValues(Context context, String key, String value) {
        // apply writes to disk in the background, while later reads see the new value at once.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 数字按字符串保存，统一用getSharedPreferencesValues读取
     */
    public static void setSharedPreferencesValues(Context context, String key, int value) {
        // Example: 5 is stored as "5"; no int getter exists, so the caller parses the string read
        // back.
        setSharedPreferencesValues(context, key, String.valueOf(value));
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 提示信息
     */
    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 分享文字：0微信 1朋友圈 2QQ 3QQ空间 4微博；未安装该应用时提示并返回null
     */
    public static Intent shareIntent(Context context, int type, String text) {
        // type indexes this array, so a value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException; types that share a package give the same intent, because
        // only the package is set.
        String[] packages = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.tencent.mobileqq", "com.sina.weibo"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packages[type]);
        // Null means no activity in that package accepts a text/plain ACTION_SEND.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            showTip(context, "未安装该应用");
            return null;
        }
        return intent;
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup gives 0 here and "" in getAppVersionName.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名称
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // The catch turns a failed lookup into null for both version getters.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 渠道名：清单application下meta-data CHANNEL的值，没有时为空
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // String.valueOf also covers non-string metadata, so a channel stored as a number
                // comes back as its decimal text.
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 请求头只能是可见ASCII字符，其余字符转成\\uXXXX
     */
    public static String getValidUA(String userAgent) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
