// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.share), not served: the app never shares through it.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }
}
