// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), not served: SDK set-up, which has nothing to set up here.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
