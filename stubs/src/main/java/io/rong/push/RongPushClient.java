// Stand-in for RongCloud Push 2.x's io.rong.push.RongPushClient, not served: there is no push service here, so the manifest check does nothing.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void checkManifest(Context context) {
    }
}
