package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tm.clubhouse.backend.Backend;
import com.tm.clubhouse.backend.Qiniu;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

import okhttp3.Dispatcher;

/**
 * The host's part, as Android would do it: the backend stand-in, the app pointed at it through its own
 * `domain` setting, the launcher started from the manifest, each started activity launched, and the main
 * looper idled while the app works.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Backend backend() {
        return Backend.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh install pointed at the backend stand-in (URLs reads `domain` once, when it loads). */
    public static void install() {
        // Must come before the first activity starts: URLs reads `domain` once, so a host set
        // later would not be seen.
        Tools.setSharedPreferencesValues(app(), "domain", backend().host());
        // Put back to these values on every install, whatever an earlier test set on the backend.
        backend().versionCode = 1;
        backend().force = 0;
        HttpHeaders headers = new HttpHeaders();
        // OkGo keeps common headers across installs; an empty token replaces the one a previous
        // test's login left behind.
        headers.put("token", "");
        OkGo.getInstance().addCommonHeaders(headers);
        // a new process: the screens a last run left behind hear no more events
        Map<?, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        // Iterates over a copy, because unregister removes entries from the same map and would
        // break a live iteration.
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(s);
        }
        // the Qiniu SDK's uploads reach the stand-in's upload hosts through its proxy, which the JVM trusts
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend().qiniu.proxyPort()));
        System.setProperty("javax.net.ssl.trustStore", Qiniu.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", Qiniu.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Starts the app from the manifest's launcher activity. */
    public static Activity launch() {
        // Null when the manifest declares no launcher activity, and start then fails on it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Explicit intents only: an implicit intent has no component and throws here.
            // ChatHost.follow resolves those first.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume. The idle that follows lets the screen's first
            // HTTP calls be answered before the caller looks at it.
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the next activity the app started, as Android would; null when it started none. */
    public static Activity follow() {
        idle();
        // Each call removes the intent it returns, so every started activity is launched once, in
        // the order the app started it.
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Follows started activities until one of the class shows up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> c) {
        // Activities of other classes met on the way are still launched and left running. The loop
        // ends when the app starts nothing more.
        for (Activity a = follow(); a != null; a = follow()) {
            if (c.isInstance(a)) {
                return (T) a;
            }
        }
        throw new AssertionError("the app started no " + c.getSimpleName());
    }

    /** Runs the main looper until the app's HTTP calls are answered and nothing is left to run now. */
    public static void idle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Gives up after 20 seconds of real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Answers arrive on OkHttp's threads and are posted to the main looper, so the looper
            // is run again each round.
            shadowOf(Looper.getMainLooper()).idle();
            // Done only when all three hold together: no call running or queued, the backend not
            // working, and no message the answers just posted.
            if (d.runningCallsCount() + d.queuedCallsCount() == 0 && !backend().busy()
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // Lets the background threads deliver before the next round.
            sleep(10);
        }
        throw new AssertionError("the app's calls were not answered in time");
    }

    /** Lets the app's clock and real time pass (timers, delayed messages), idling as it goes. */
    public static void wait(int ms) {
        // Goes in 100 ms steps and rounds up: wait(250) passes 300 ms, and wait(0) passes none.
        for (int t = 0; t < ms; t += 100) {
            sleep(100);
            // Advances the looper clock by the same step as the real sleep, so delayed messages
            // and the network keep pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idle();
        }
    }

    public static void click(View v) {
        // Idles so that whatever the tap sent is answered before the caller asserts.
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(EditText e, String text) {
        // Sets the text only; nothing idles, because typing sends no call by itself.
        e.setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static PopupWindow popup() {
        // The latest popup of the whole app, possibly already dismissed or belonging to an earlier
        // screen.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** A fresh start: the agreement popup is accepted and the login screen comes up. */
    public static Sausage_Login_Activity consent() {
        launch();
        click(popup().getContentView().findViewById(R.id.agree_tv));
        return follow(Sausage_Login_Activity.class);
    }

    /** A user whose profile is complete, so logging in goes straight to the main screen. */
    public static User user(String phone, String nick) {
        User u = backend().account(phone);
        u.nick_name = nick;
        u.is_register = 0;
        return u;
    }

    /** Logs in on the login screen with the phone and the code the backend issued for it. */
    public static void login(Sausage_Login_Activity login, String phone) {
        type((EditText) login.findViewById(R.id.login_phone_edt), phone);
        // The code is requested first; issuedCode reads what that request produced, so these two
        // steps cannot swap.
        click(login, R.id.activity_login_code_tv);
        type((EditText) login.findViewById(R.id.login_code_edt), backend().issuedCode(phone));
        ((CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        click(login, R.id.login_tv);
    }

    /** From a fresh start to the main screen, signed in as a user with a complete profile. */
    public static MainActivity signIn(String phone, String nick) {
        // The account must exist with its complete profile before login, or login goes elsewhere
        // than the main screen.
        user(phone, nick);
        login(consent(), phone);
        return follow(MainActivity.class);
    }

    /** Taps bottom tab i of the main screen (0 home ... 4 me). */
    public static void tab(MainActivity main, int i) {
        click(((ViewGroup) main.findViewById(android.R.id.tabhost)).getChildAt(i));
    }

    /** The view under root that shows the text. */
    public static View withText(View root, String text) {
        // Whole-text match; contentEquals also matches styled text. The search is depth first and
        // returns the first match in child order, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Confirms the date picker's dialog as it is showing. */
    public static void confirmPicker() {
        // Fails with a NullPointerException when no dialog is showing or no view in it shows the
        // text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** The phone's gallery can be opened: the permission to read it granted, the SD card mounted. */
    public static void galleryReady() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The gallery the activity opened for a result answers with a picture. */
    public static File pickPhoto(Activity a) throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        // Non-empty content, the file's own name, so each picked file differs from the others.
        Files.write(photo.toPath(), photo.getName().getBytes());
        // Answers the exact intent the activity started. Fails when it started none for a result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /** Waits for the app's next upload to Qiniu (the stand-in's upload hosts) to end; what the app logged of it. */
    public static String qiniuUpload() {
        // At most 300 rounds of wait(100), about 30 seconds. After that get(0) throws because
        // nothing was logged.
        for (int t = 0; t < 300 && ShadowLog.getLogsForTag("qiniu").isEmpty(); t++) {
            wait(100);
        }
        String logged = ShadowLog.getLogsForTag("qiniu").get(0).msg;
        // Clears every tag's logs, so the next call waits for a new upload and not this one.
        ShadowLog.clear();
        return logged;
    }

    /** What the backend serves at the address, as text. */
    public static String served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // "\\A" makes the whole body one token. An empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The sleep simply ends early.
            Thread.currentThread().interrupt();
        }
    }
}
