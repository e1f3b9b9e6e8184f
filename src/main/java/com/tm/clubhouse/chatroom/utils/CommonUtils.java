/*
 * Formats a millisecond timestamp with a pattern chosen by the caller, using the Chinese locale
 * and the device's default time zone.
 */
package com.tm.clubhouse.chatroom.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String getDateToString(long milSecond, String pattern) {
        // A new formatter is built on every call, since SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milSecond));
    }
}
