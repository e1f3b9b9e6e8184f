/*
 * Runs the app end to end under Robolectric with native graphics and saves a PNG of each screen
 * reached under target/start/. AppHost installs the backend, and launch starts the first activity.
 * Accepting the agreement popup leads to the next activity, and a registered user then logs in on
 * it, which leads to one more screen. Each activity goes through show, which shares the counter n
 * with start, so the saved file names are numbered in the order the screens were met.
 */
package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: the backend stand-in, the app pointed at it, started from the manifest's launcher as Android
 * would, each screen it reaches printed and saved as a screenshot under target/start/.
 * Run with `mvn -B test -Dtest=AppStart` (the default test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int n;

    @Test
    public void start() throws IOException {
        AppHost.install();
        System.out.println("backend stand-in at " + AppHost.backend().host());
        Activity loading = AppHost.launch();
        show(loading);
        // Accepts through agree_tv in the popup AppHost reports as current; the activity started
        // as a result is then taken with follow.
        AppHost.click(AppHost.popup().getContentView().findViewById(R.id.agree_tv));
        Activity login = AppHost.follow();
        show(login);

        String phone = "13800000000";
        // The user is registered before login. The cast requires the screen reached after the
        // popup to be Sausage_Login_Activity, or the test ends with a ClassCastException.
        AppHost.user(phone, "伴心用户");
        AppHost.login((com.tm.clubhouse.view.activity.login.Sausage_Login_Activity) login, phone);
        show(AppHost.follow());
    }

    private void show(Activity a) throws IOException {
        PopupWindow p = AppHost.popup();
        // A popup is pictured only when it is showing and its content belongs to this activity, so
        // a popup left from an earlier screen is not saved again.
        boolean popup = p != null && p.isShowing() && p.getContentView().getContext() == a;
        System.out.println("screen " + (++n) + ": " + a.getClass().getSimpleName()
                + (popup ? " with " + p.getClass().getSimpleName() : ""));
        save(a.getWindow().getDecorView(), "target/start", n + "-" + a.getClass().getSimpleName());
        if (popup) {
            save(p.getContentView(), "target/start", n + "-" + p.getClass().getSimpleName());
        }
    }

    /** Saves a picture of the view as dir/name.png (laid out on a phone-sized screen when it isn't yet). */
    static void save(View v, String dir, String name) throws IOException {
        // A view not laid out yet has width 0. It is then given 1080 x 1920 px, measured EXACTLY
        // and laid out at the origin, so draw has a size; a view already laid out keeps its own
        // size.
        int w = v.getWidth() > 0 ? v.getWidth() : 1080, h = v.getHeight() > 0 ? v.getHeight() : 1920;
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
