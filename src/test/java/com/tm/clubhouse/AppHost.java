package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tm.clubhouse.backend.Backend;
import com.tm.clubhouse.utils.Tools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        Tools.setSharedPreferencesValues(app(), "domain", backend().host());
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "");
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /** Starts the app from the manifest's launcher activity. */
    public static Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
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
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Follows started activities until one of the class shows up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> c) {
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
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (d.runningCallsCount() + d.queuedCallsCount() == 0 && !backend().busy()
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            sleep(10);
        }
        throw new AssertionError("the app's calls were not answered in time");
    }

    /** Lets the app's clock and real time pass (timers, delayed messages), idling as it goes. */
    public static void wait(int ms) {
        for (int t = 0; t < ms; t += 100) {
            sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idle();
        }
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(EditText e, String text) {
        e.setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
