/*
 * Holds one Gson instance for all callers to reuse.
 */
package com.tm.clubhouse.common.utils;

import com.google.gson.Gson;

/**
 * 全局共用的Gson
 */
public class GsonHelper {

    public static Gson gson = new Gson();
}
