/*
 * Drives the app by simulated touches from launch, through the agreement and login, to the five
 * main tabs, a hot room, and a set of screens and popups opened from the tabs. Each check saves a
 * PNG under target/walk/, then walks the view tree. It collects a fault for any visible control,
 * input, compound button or non-empty text that has zero size, is cut by or lies outside the root
 * without a scrolling ancestor, is covered at its centre, or has text contrast below 2. touch
 * applies the same check to the touched view before it dispatches a down and an up at the view's
 * visible centre.
 */
package com.tm.clubhouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens a user meets first, on a phone of 360 x 740 dp, reached by touch from the start: each control
 * and each text shown has a size, lies on the screen and is on top where it is touched. Each screen is saved
 * under target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private static final int W = 360, H = 740;

    @Test
    public void theFirstScreensAreUsableByTouch() throws IOException {
        AppHost.install();
        String phone = "13800000031";
        AppHost.user(phone, "伴心用户");
        // A second user owns a room with this name and sits in seat 0, so that RoomHost.row can
        // later find the room by its label.
        Room.create(AppHost.user("13800000032", "房主"), "散步房", 2).sit(0, AppHost.backend().account("13800000032"));
        check(AppHost.launch(), "loading");
        touch(checkPopup("agreement").findViewById(R.id.agree_tv));
        Activity login = AppHost.follow(Sausage_Login_Activity.class);
        // checkPopup asserts that the consent popup is showing; its qq_tv is touched before the
        // login screen itself is checked.
        touch(checkPopup("login-consent").findViewById(R.id.qq_tv));
        check(login, "login");
        AppHost.type(login.findViewById(R.id.login_phone_edt), phone);
        touch(login.findViewById(R.id.activity_login_code_tv));
        // The code typed is the one the backend issued for this phone, read after the code button
        // was touched.
        AppHost.type(login.findViewById(R.id.login_code_edt), AppHost.backend().issuedCode(phone));
        touch(login.findViewById(R.id.xy_box));
        touch(login.findViewById(R.id.login_tv));
        MainActivity main = AppHost.follow(MainActivity.class);
        ViewGroup tabs = main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 5; i++) {
            touch(tabs.getChildAt(i));
            AppHost.wait(300);
            check(main, "tab" + i);
        }
        touch(tabs.getChildAt(0));
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.first_tl)).getChildAt(0)).getChildAt(4));
        AppHost.wait(1100);
        check(main, "hot-rooms");
        touch(RoomHost.row(main.findViewById(R.id.first_vp), "散步房"));
        Sausage_MicrophoneActivity room = RoomHost.open(Sausage_MicrophoneActivity.class);
        check(room, "room");
        open(RoomHost.bar(room, R.id.gift_iv), "room-gifts");
        open(room.findViewById(R.id.more_iv), "room-more");
        open(room.findViewById(R.id.host_layout), "room-host-seat");
        RoomHost.closeRooms();
        // Each pair holds a tab index among the tab host's children and the id of a view to open
        // on that tab. The id's entry name becomes the picture's name, e.g. wallet_tv.png.
        int[][] ways = {{4, R.id.wallet_tv}, {4, R.id.qualification_tv}, {4, R.id.member_tv}, {4, R.id.invite_tv},
                {4, R.id.u_share_layout}, {4, R.id.u_help_layout}, {4, R.id.u_set_layout}, {4, R.id.sett_iv},
                {4, R.id.u_head_image}, {3, R.id.activity_title_include_right_iv}, {3, R.id.activity_title_right_iv}};
        for (int[] way : ways) {
            touch(tabs.getChildAt(way[0]));
            open(main.findViewById(way[1]), main.getResources().getResourceEntryName(way[1]));
        }
        touch(tabs.getChildAt(1));
        open(((ViewGroup) main.findViewById(R.id.classify_rv)).getChildAt(0), "skill");
    }

    /** Touches the view and checks the screen or popup it opens, then leaves it. */
    private static void open(View v, String name) throws IOException {
        // Empties the queue of started activities, so the follow below sees only what this touch
        // starts. The body is empty because getNextStartedActivity removes each entry it returns.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // only what this touch starts
        }
        touch(v);
        PopupWindow p = AppHost.popup();
        // A showing popup is checked and dismissed. Otherwise the touch must have started an
        // activity, which is checked and then finished.
        if (p != null && p.isShowing()) {
            checkPopup(name);
            p.dismiss();
        } else {
            Activity next = AppHost.follow();
            assertTrue(name + " opens a screen or a popup", next != null);
            check(next, name);
            next.finish();
        }
    }

    private static void touch(View v) {
        View root = v.getRootView();
        List<String> faults = new ArrayList<>();
        // The touched view must itself pass the size, screen, cover and contrast check, so the
        // walk never touches what a user could not.
        check(v, root, faults);
        assertTrue(faults.toString(), faults.isEmpty());
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go to the root at the centre of the visible part, so the topmost view
            // there receives them, as it would a finger.
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        AppHost.idle();
    }

    private static View checkPopup(String name) throws IOException {
        PopupWindow p = AppHost.popup();
        assertTrue(name + " shows", p != null && p.isShowing());
        View v = p.getContentView().getRootView();
        if (v.getWidth() == 0) {
            v.measure(spec(p.getWidth(), W), spec(p.getHeight(), H));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        check(v, name);
        return v;
    }

    /**
     * A size of 0 or more is exact. MATCH_PARENT becomes exactly the screen and WRAP_CONTENT at
     * most the screen; e.g. spec(WRAP_CONTENT, 740) allows up to 740 px.
     */
    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private static void check(Activity a, String name) throws IOException {
        check(a.getWindow().getDecorView(), name);
    }

    /** Saves the screen, then fails on each control or text that is 0 px, off the screen or covered. */
    private static void check(View root, String name) throws IOException {
        // The picture is saved before the assert, so a failing screen still leaves its PNG.
        AppStart.save(root, "target/walk", name);
        List<String> faults = new ArrayList<>();
        walk(root, root, faults);
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    private static void walk(View v, View root, List<String> faults) {
        // Hidden or gone views and views on a pager page not showing are skipped with their
        // subtrees. A plain non-clickable container is not checked itself, but its children are.
        if (v.getVisibility() != View.VISIBLE || offPage(v)) {
            return;
        }
        if (v.isClickable() || v instanceof EditText || v instanceof CompoundButton || text(v)) {
            check(v, root, faults);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), root, faults);
            }
        }
    }

    private static void check(View v, View root, List<String> faults) {
        String what = v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
        Rect r = new Rect();
        // Only the first rule broken is reported. A view drawn smaller than its size, or outside
        // the root, counts as off the screen unless an ancestor scrolls. Cover and contrast are
        // tested only on a fully shown view.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            faults.add(what + " is 0 px");
        } else if (!v.getGlobalVisibleRect(r) || r.width() < v.getWidth() || r.height() < v.getHeight()
                || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r)) {
            if (!scrolled(v)) {
                faults.add(what + " is off the screen at " + r);
            }
        } else if (!inside(top(root, r.centerX(), r.centerY()), v)) {
            faults.add(what + " is covered by " + top(root, r.centerX(), r.centerY()));
        } else if (text(v) && contrast(((TextView) v).getCurrentTextColor(), background(v)) < 2) {
            faults.add(what + " is hardly seen on its background");
        }
    }

    private static boolean text(View v) {
        return v instanceof TextView && ((TextView) v).getText().length() > 0;
    }

    /** On a pager's page that isn't showing. */
    private static boolean offPage(View v) {
        View child = v;
        // Climbs the parents while keeping the child one level below. For example, with a pager
        // scrolled to 720 px, the page at left 720 is showing and the page at left 0 is off page.
        for (Object p = v.getParent(); p instanceof View; child = (View) p, p = ((View) p).getParent()) {
            if (p instanceof ViewPager && child.getLeft() - ((View) p).getScrollX() != 0) {
                return true;
            }
        }
        return false;
    }

    /** In a list or a scrolling view, where a part may lie beyond the edge until it is scrolled to. */
    private static boolean scrolled(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            // The search starts at v itself, so a list or scroll view is excused too;
            // SmartRefreshLayout is matched by simple name only.
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.support.v4.widget.NestedScrollView
                    || p.getClass().getSimpleName().equals("SmartRefreshLayout")) {
                return true;
            }
        }
        return false;
    }

    /** The topmost view at the point that a user sees or touches there. */
    private static View top(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are searched last to first, because later children draw on top. A view that
            // is not visible, or whose visible rect misses the point, yields no hit from itself or
            // its children.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = top(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A bare layout returns null, so the search falls through to the views drawn beneath it.
        boolean seen = v.isClickable() || v.getBackground() != null
                || text(v)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        return seen ? v : null;
    }

    /** The view at the point is the control, a part of it, or a label lying on it that lets touches through. */
    private static boolean inside(View hit, View v) {
        for (Object p = hit; p instanceof View; p = ((View) p).getParent()) {
            if (p == v) {
                return true;
            }
        }
        Rect h = new Rect(), r = new Rect();
        // Otherwise this passes when nothing seen is at the point, or when the hit is a
        // non-clickable view whose visible rect lies inside v's, such as a label on a button.
        return hit == null || (!hit.isClickable() && hit.getGlobalVisibleRect(h) && v.getGlobalVisibleRect(r) && r.contains(h));
    }

    /** The contrast of the text's colour, laid over the background, with the background (1 to 21). */
    private static double contrast(int text, int back) {
        // Blends the text over the background by its alpha first; with alpha 0 the result equals
        // the background, which gives a ratio of 1.
        float a = Color.alpha(text) / 255f;
        double l1 = luminance(Color.rgb((int) (Color.red(text) * a + Color.red(back) * (1 - a)),
                (int) (Color.green(text) * a + Color.green(back) * (1 - a)), (int) (Color.blue(text) * a + Color.blue(back) * (1 - a))));
        double l2 = luminance(back);
        // Black on white gives (1 + 0.05) / (0 + 0.05) = 21.
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    private static double luminance(int c) {
        // Each channel is raised to 2.2 and weighted, so white gives 1 and black 0.
        return 0.2126 * Math.pow(Color.red(c) / 255.0, 2.2) + 0.7152 * Math.pow(Color.green(c) / 255.0, 2.2)
                + 0.0722 * Math.pow(Color.blue(c) / 255.0, 2.2);
    }

    private static int background(View v) {
        // The nearest ColorDrawable background at least half opaque, starting at v itself,
        // supplies the colour. White is used when none is found.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getBackground() instanceof ColorDrawable && ((ColorDrawable) ((View) p).getBackground()).getAlpha() >= 128) {
                return ((ColorDrawable) ((View) p).getBackground()).getColor();
            }
        }
        return 0xFFFFFFFF;
    }
}
