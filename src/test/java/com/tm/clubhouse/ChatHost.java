package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** What the chat and family tests need besides AppHost: implicit intents, other users' messages and calls, list rows. */
final class ChatHost {
    private ChatHost() {
    }

    /** Follows started activities (an implicit one, like RongIM's rong:// conversation, resolved through the manifest). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> c) {
        // next() idles first, so the calls the last screen made are answered before its next start
        // is read.
        for (Intent next = next(); next != null; next = next()) {
            // Implicit intent: resolved through the manifest. One nothing handles is skipped, and
            // the loop reads the next.
            if (next.getComponent() == null) {
                ResolveInfo info = AppHost.app().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    continue;
                }
                // Made explicit so AppHost.start can load the class.
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            Activity a = AppHost.start(next);
            if (c.isInstance(a)) {
                return (T) a;
            }
        }
        throw new AssertionError("the app started no " + c.getSimpleName());
    }

    private static Intent next() {
        AppHost.idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** The user sends a message into the conversation (private: to the signed-in user), as RongCloud would deliver it. */
    static void send(User from, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        // The sender is set explicitly, so the message shows as coming from `from` and not from
        // the signed-in user.
        m.setSenderUserId(from.id);
        RongIMClient.getInstance().sendMessage(m, null, null, null);
        AppHost.idle();
    }

    /** The user's own call to the backend (what their phone would send): the answer's JSON. */
    static String as(User u, String path, String... kv) {
        // A user who never logged in gets a token built from its id, so each user's calls carry
        // their own token.
        if (u.token == null) {
            u.token = u.id + "-own-call";
        }
        try {
            StringBuilder form = new StringBuilder();
            // Arguments are name/value pairs; an odd count throws. Example: ("a","1","b","x y")
            // becomes "a=1&b=x+y".
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().host() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", u.token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the list (a ListView or a RecyclerView, laid out) that shows the text. */
    static View row(View list, String text) {
        // Lays out first, so rows exist. Only direct children within the 1920 px window are
        // searched, and the row itself is returned, not the matching view.
        layout(list);
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (AppHost.withText(g.getChildAt(i), text) != null) {
                return g.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The item of a RecyclerView at the adapter position, scrolled into view. */
    static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        // Null holder, and so a NullPointerException, when the position is out of range.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(View list, String text) {
        View row = row(list, text);
        if (list instanceof ListView) {
            ListView l = (ListView) list;
            // ListView rows report taps through performItemClick. A plain click on the row view
            // would not reach the item click listener.
            int p = l.getPositionForView(row);
            l.performItemClick(row, p, l.getItemIdAtPosition(p));
            AppHost.idle();
        } else {
            AppHost.click(row);
        }
    }

    /** A tap on a check box (the label and friend lists react only to pressed ones). */
    static void check(View box) {
        // Without the pressed state the lists ignore the tap (see above), so it is set only for
        // the click.
        box.setPressed(true);
        AppHost.click(box);
        box.setPressed(false);
    }

    static void layout(View v) {
        View root = v.getRootView();
        // A fixed 1080x1920 screen, so rows are created even on screens Robolectric never laid
        // out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        if (v instanceof RecyclerView) {
            // AT_MOST lets the RecyclerView take its content's height, up to the screen, before it
            // is laid out at that height.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
    }

    /** Opens the "+" menu of the message tab (tab 3). */
    static void plusMenu(MainActivity main) {
        AppHost.tab(main, 3);
        AppHost.click(main, R.id.activity_title_right_iv);
    }
}
