/*
 * Converts millisecond timestamps to minute-precision date strings and back, in the device's
 * default locale and time zone.
 */
package com.tm.clubhouse.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class StringUtils {

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm
     */
    public static String date_fromat_change(long time) {
        // Seconds are dropped, so converting back gives the start of that minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm 转时间戳（毫秒），格式不对时返回0
     */
    public static long date_fromat_change_4(String date) {
        try {
            // Null input and text that doesn't match the pattern both return 0 instead of
            // throwing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
