package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.wxapi.WXEntryActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** What the settings and Me tests share: preferences, texts, QQ's sign-in, and WeChat on the phone as the served
 *  SDK sees it (the installed app, the sign-in request the app sends it, its answer). */
final class SettingsHost {
    /**
     * The package name that installWeChat installs and that weChatRequest and weChatAnswer match
     * on.
     */
    static final String WECHAT = "com.tencent.mm";

    private SettingsHost() {
    }

    static String pref(String key) {
        return Tools.getSharedPreferencesValues(AppHost.app(), key);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** QQ signs in as openId (a QQ user with that nickname) while the view is tapped. */
    static void withQq(String openId, String nick, View v) {
        // The identity is set only around the click and cleared after it, so later taps get no QQ
        // sign-in.
        Tencent.setIdentity(openId, "qq-token", "{\"nickname\":\"" + nick + "\",\"gender\":\"男\",\"figureurl_2\":\"\"}");
        AppHost.click(v);
        Tencent.setIdentity(null, null, null);
    }

    /** Installs WeChat: the package, signed with the certificate the SDK checks. */
    static void installWeChat() throws Exception {
        // The certificate is read from the SDK's own private field, so the installed package
        // carries what the SDK compares against.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = WECHAT;
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(AppHost.app().getPackageManager()).installPackage(wx);
    }

    /** The sign-in request the app sent to WeChat, or null when it sent none. */
    static SendAuth.Req weChatRequest() {
        // Drains the started activities until one goes to WeChat's package. Those before it are
        // consumed, and later calls no longer see them.
        for (Intent i = shadowOf(AppHost.app()).getNextStartedActivity(); i != null; i = shadowOf(AppHost.app()).getNextStartedActivity()) {
            if (i.getComponent() != null && WECHAT.equals(i.getComponent().getPackageName())) {
                return new SendAuth.Req(i.getExtras());
            }
        }
        return null;
    }

    /** WeChat's own web API (sns/oauth2/access_token, sns/userinfo), which can't be had: a small handler of the
     *  test's own, signing in one WeChat user; its address, for the `wx_api` setting. */
    static String weChatApi(String openid, String nick) throws IOException {
        // Port 0 takes any free port, and the port that was bound is the one returned.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/sns/", ex -> {
            // Paths ending in access_token get the token answer. Every other path under /sns/ gets
            // the user answer.
            byte[] out = (ex.getRequestURI().getPath().endsWith("access_token")
                    ? "{\"access_token\":\"wx-token\",\"openid\":\"" + openid + "\"}"
                    : "{\"openid\":\"" + openid + "\",\"nickname\":\"" + nick + "\",\"sex\":\"1\",\"headimgurl\":\"\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent before the body, and it matches the bytes written.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        api.start();
        // Ends in "/", so the SDK paths such as sns/userinfo can be appended.
        return "http://127.0.0.1:" + api.getAddress().getPort() + "/";
    }

    /** WeChat's answer to the app's WXEntryActivity, with the extras and checksum the SDK's handleIntent checks. */
    static Intent weChatAnswer(SendAuth.Resp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        // content, Build.SDK_INT and WECHAT are passed both as extras and to the checksum call, so
        // they must be the same in both places.
        String content = "weixin://sendresp";
        return new Intent(AppHost.app(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT));
    }
}
