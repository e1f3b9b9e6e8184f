/*
 * Converts millisecond timestamps to date strings in several patterns and parses one full pattern
 * back, using the device's default locale and time zone.
 */
package com.tm.clubhouse.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）与日期字符串互转
 */
public class DateUtil {

    /**
     * 时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate1(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String stampToDate3(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 时间戳转小时 HH
     */
    public static String stampToDateh(long time) {
        return format("HH", time);
    }

    /**
     * 时间戳转分钟 mm
     */
    public static String stampToDatem(long time) {
        return format("mm", time);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转时间戳，格式不对时返回0
     */
    public static long dateToTimeStamp(String date) {
        // Parsing reads from the start of the string, so text after a complete match is ignored;
        // null input and a mismatch both return 0.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A new formatter on each call means no instance is shared between threads, which
     * SimpleDateFormat does not support.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
