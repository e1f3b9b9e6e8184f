// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.utils.RongDateUtils, not served: the time shown in the conversation list.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {

    /** 今天 "HH:mm"，昨天 "昨天"，今年 "M月d日"，更早 "yyyy/M/d" */
    public static String getConversationListFormatDate(long time, Context context) {
        // The context goes unused and the texts are fixed Chinese, whereas IMKit takes "yesterday"
        // and its date formats from the kit's string resources.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (sameDay(now, then)) {
            pattern = "HH:mm";
        } else {
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(now, then)) {
                return "昨天";
            }
            pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "M月d日" : "yyyy/M/d";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
