/*
 * Two read-only int flags, show_admit and show_boss, both 0 until filled.
 */
package com.tm.clubhouse.bean.activity;

public class SaMicBean {

    private int show_admit;
    private int show_boss;

    public int getShow_admit() {
        return show_admit;
    }

    public int getShow_boss() {
        return show_boss;
    }
}
