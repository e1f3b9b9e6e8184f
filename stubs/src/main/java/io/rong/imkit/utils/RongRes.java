// Part of the RongCloud IMKit stand-in (no such class in the real kit): finds the kit's resources (stubs/res), which aapt puts in the app's R.
package io.rong.imkit.utils;

import android.content.Context;

public class RongRes {

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
