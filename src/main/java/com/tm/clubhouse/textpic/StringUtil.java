/*
 * Treats null, empty and whitespace-only strings as empty, e.g. "  " → true, " a " → false.
 */
package com.tm.clubhouse.textpic;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
