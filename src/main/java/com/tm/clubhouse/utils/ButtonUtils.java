/*
 * Suppresses repeated taps. It remembers the time and button id of the last accepted tap in
 * statics shared across the app.
 */
package com.tm.clubhouse.utils;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    //两次点击的最小间隔（毫秒）
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 同一个按钮在间隔内再次点击时返回true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A tap on a different button, the first tap, or a tap 1000 ms or more later is accepted
        // and becomes the new reference; a rejected tap leaves the timer unchanged.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
