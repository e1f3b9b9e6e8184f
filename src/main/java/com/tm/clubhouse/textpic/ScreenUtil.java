/*
 * Small static helpers: screen width in pixels, splitting a count of seconds into zero-padded day,
 * hour, minute and second strings, and a random int from one shared Random.
 */
package com.tm.clubhouse.textpic;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScreenUtil {

    private static final Random random = new Random();

    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 秒数拆成 天、时、分、秒，各两位
     */
    public static List<String> formatSeconds(int seconds) {
        List<String> list = new ArrayList<>();
        // Example: 90061 seconds gives "01", "01", "01", "01", since 86400 + 3600 + 60 + 1 =
        // 90061.
        list.add(twoDigits(seconds / 86400));
        list.add(twoDigits(seconds % 86400 / 3600));
        list.add(twoDigits(seconds % 3600 / 60));
        list.add(twoDigits(seconds % 60));
        return list;
    }

    /**
     * 0 到 max-1 的随机数
     */
    public static int getNum(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(max);
    }

    private static String twoDigits(int value) {
        // Pads single digits only; 100 days stays "100".
        return value < 10 ? "0" + value : "" + value;
    }
}
